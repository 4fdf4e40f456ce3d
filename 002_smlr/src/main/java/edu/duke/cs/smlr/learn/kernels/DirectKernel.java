/*
 * Returns the test data itself, optionally normalized by training-column statistics and given a
 * trailing column of 1's; the training data is read only for normalization.
 */
package edu.duke.cs.smlr.learn.kernels;

import edu.duke.cs.smlr.learn.interfaces.IKernel;
import edu.duke.cs.smlr.learn.interfaces.IMatrix;

public class DirectKernel extends AbstractKernel implements IKernel {

	/**
	 * {@inheritDoc}
	 */
	@Override
    public IMatrix computeKernel(IMatrix X1, IMatrix X2, Object useless, double bias, boolean normalize) {
		if (normalize) {
			X1 = normalizeTest(X1, X2);
		}

		X1 = addBias(X1, bias);
		return X1;
	}
}
