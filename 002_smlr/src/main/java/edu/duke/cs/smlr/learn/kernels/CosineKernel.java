/*
 * Builds a cosine-similarity kernel: every test and training row is scaled to unit 2-norm, so
 * entry (i, j) of the product is the cosine between test row i and training row j, and an optional
 * bias column of 1's follows.
 */
package edu.duke.cs.smlr.learn.kernels;

import edu.duke.cs.smlr.learn.interfaces.IKernel;
import edu.duke.cs.smlr.learn.interfaces.IMatrix;

public class CosineKernel extends AbstractKernel implements IKernel {

	/**
	 * {@inheritDoc}
	 */
	@Override
    public IMatrix computeKernel(IMatrix X1, IMatrix X2, Object useless, double bias, boolean normalize) {
		if (normalize) {
			X1 = normalizeTest(X1, X2);
			X2 = normalizeTrain(X2, X2);
		} else {
			// Rows are divided in place below, so these copies leave the caller's matrices
			// unchanged.
			X1 = X1.copy();
			X2 = X2.copy();
		}

		int x1Rows = X1.numRows();
		int x2Rows = X2.numRows();
		int x1Cols = X1.numCols();
		int x2Cols = X2.numCols();

		double norm;
		for (int i = 0; i < x1Rows; i++) {
			norm = X1.chunk(i, 0, i + 1, x1Cols).norm();
			for (int j = 0; j < x1Cols; j++) {
				X1.set(X1.get(i, j) / norm, i, j);
			}
		}

		for (int i = 0; i < x2Rows; i++) {
			norm = X2.chunk(i, 0, i + 1, x2Cols).norm();
			for (int j = 0; j < x2Cols; j++) {
				X2.set(X2.get(i, j) / norm, i, j);
			}
		}

		IMatrix temp = X1.mult((X2.copy().transpose()));
		return addBias(temp, bias);
	}
}
