/*
 * Builds a Gaussian kernel over every test/training row pair from |x1|^2 + |x2|^2 - 2 x1·x2,
 * scaled by -1/(d * bandwidth) and exponentiated, with an optional bias column.
 */
package edu.duke.cs.smlr.learn.kernels;

import edu.duke.cs.smlr.learn.interfaces.IKernel;
import edu.duke.cs.smlr.learn.interfaces.IMatrix;

public class RBFKernel extends AbstractKernel implements IKernel {

	/**
	 * {@inheritDoc}
	 */
	@Override
    public IMatrix computeKernel(IMatrix X1, IMatrix X2, Object kernelPar, double bias, boolean normalize) {
		if (normalize) {
			X1 = normalizeTest(X1, X2);
			X2 = normalizeTrain(X2, X2);
		} else {
			X1 = X1.copy();
			X2 = X2.copy();
		}

		// this is the simplest kernel 'width' specification
		// in this case, we should use a double for bandwidth
		int n1 = X1.numRows();
		int n2 = X2.numRows();

		int d = X1.numCols();

		double bandwidth = 1;
		if (kernelPar != null) {
			try {
				// A non-Double parameter fails this cast and leaves the bandwidth at 1.
				bandwidth = (Double) kernelPar;
				// otherwise use default
			} catch (java.lang.ClassCastException e) {
			}
		}

		IMatrix tempM = X1.mult(X2.copy().transpose()).mult(-2.0);
		IMatrix sumX1 = X1.termPow(2.0).rowSum();
		IMatrix sumX2 = X2.termPow(2.0).rowSum().copy().transpose();
		// repmat spreads the N1 x 1 test norms across columns and the 1 x N2 training norms down
		// rows, so K is N1 x N2.
		IMatrix K = sumX1.repmat(1, n2).add((sumX2.repmat(n1, 1)));
		K.add(tempM);
		K.mult(-1 / (double) d / bandwidth);
		K.exp();
		return addBias(K, bias);
	}
}
