package edu.duke.cs.smlr.learn.kernels;

import edu.duke.cs.smlr.factories.MatrixFactory;
import edu.duke.cs.smlr.learn.interfaces.IKernel;
import edu.duke.cs.smlr.learn.interfaces.IMatrix;

/**
 * Shared helpers for the kernels. Normalization always uses the training matrix's column means and
 * deviations, so test and training data are scaled alike.
 */
public abstract class AbstractKernel implements IKernel {
	/**
	 * normalize the test data with the column means and deviations of the
	 * training data
	 * 
	 * @param test
	 * @param train
	 * @return the normalized test result
	 */
	protected static IMatrix normalizeTest(IMatrix test, IMatrix train) {
		int xrows = test.numRows();
		int xcols = test.numCols();
		IMatrix avg = train.columnMean();
		IMatrix dev = train.columnStd();

		for (int k = 0; k < xcols; k++) {
			// A constant column has zero deviation. Dividing by 1 instead leaves it at 0 after
			// centering, rather than dividing by zero.
			if (dev.get(0, k) == 0) {
				dev.set(1.0, 0, k);
			}
		}

		// Works on a copy, so the caller's test matrix keeps its values.
		test = test.copy().add(avg.repmat(xrows, 1).mult(-1)).termDiv(dev.repmat(xrows, 1));
		return test;
	}

	/**
	 * normalize the training data with its own column means and deviations
	 * 
	 * @param test
	 * @param train
	 * @return the normalized training data
	 */
	protected static IMatrix normalizeTrain(IMatrix test, IMatrix train) {
		int xrows = train.numRows();
		int xcols = train.numCols();
		IMatrix avg = train.columnMean();
		IMatrix dev = train.columnStd();

		for (int k = 0; k < xcols; k++) {
			if (dev.get(0, k) == 0) {
				dev.set(1.0, 0, k);
			}
		}

		train = train.copy().add(avg.repmat(xrows, 1).mult(-1)).termDiv(dev.repmat(xrows, 1));
		return train;
	}

	/**
	 * add a column of bias-enforcing constants
	 * 
	 * @param m
	 *            a matrix
	 * @param bias
	 *            the weight of the bias (0 is none)
	 * @return a new matrix with bias added if appropriate
	 */
	public static IMatrix addBias(IMatrix m, double bias) {
		// if no bias, return same matrix
		if (bias == 0) {
			// The input object itself comes back, not a copy. A caller that changes the result
			// changes the input.
			return m;
		}
		int ansRows = m.numRows();
		int ansCols = m.numCols() + 1;
		IMatrix ans = MatrixFactory.makeMatrix(ansRows, ansCols);
		for (int k = 0; k < ansRows; k++) {
			for (int i = 0; i < ansCols; i++) {
				if (i == ansCols - 1) {
					// Any nonzero bias appends exactly 1.0; its magnitude is never used.
					ans.set(1.0, k, i);
				} else {
					ans.set(m.get(k, i), k, i);
				}
			}
		}
		return ans;
	}

	/**
	 * apply the chosen Kernel to the data
	 * 
	 * @param X1
	 *            current data
	 * @param X2 the training data
	 * @param kernelPar
	 *            parameter(s) of the kernel (polynomial power or RBF
	 *            bandwidth/weights)
	 * @param bias
	 *            non-zero - add a bias column of 1's
	 * @param normalize whether to normalize the data with the training data statistics
	 * @return new data
	 */
	public abstract IMatrix computeKernel(IMatrix X1, IMatrix X2, Object kernelPar, double bias, boolean normalize);
}
