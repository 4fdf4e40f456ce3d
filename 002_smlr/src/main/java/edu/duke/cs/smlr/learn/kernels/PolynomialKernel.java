package edu.duke.cs.smlr.learn.kernels;

import edu.duke.cs.smlr.learn.interfaces.IKernel;
import edu.duke.cs.smlr.learn.interfaces.IMatrix;

public class PolynomialKernel extends AbstractKernel implements IKernel {

	/**
	 * {@inheritDoc}
	 */
	@Override
    public IMatrix computeKernel(IMatrix X1, IMatrix X2, Object kernelPar, double bias, boolean normalize) {
		// Null or a non-Double parameter keeps power 1, giving x·y + 1.
		double power = 1; // default value
		if (kernelPar != null) {
			try {
				// A Double is truncated toward zero, so 2.7 gives power 2.
				power = ((Double) kernelPar).intValue();
				// otherwise use default
			} catch (java.lang.ClassCastException e) {
			}
		}
		// first normalize, if appropriate
		// the training data is X2
		if (normalize) {
			X1 = normalizeTest(X1, X2);
			X2 = normalizeTrain(X2, X2);
		}

		// now apply kernel
		IMatrix temp = X1.mult(X2.copy().transpose()).add(1.0).termPow(power);

		return addBias(temp, bias);
	}

}
