/*
 * Computes a weighted Gaussian kernel between test and training rows: weighted squared distances
 * are scaled by -1/d, shifted by an optional constant and exponentiated, with weights taken from a
 * matrix parameter whose shape picks the form.
 */
package edu.duke.cs.smlr.learn.kernels;

import edu.duke.cs.smlr.factories.MatrixFactory;
import edu.duke.cs.smlr.learn.interfaces.IKernel;
import edu.duke.cs.smlr.learn.interfaces.IMatrix;

public class RBFFullKernel extends AbstractKernel implements IKernel {

	/**
	 * {@inheritDoc}
	 */
	@Override
    public IMatrix computeKernel(IMatrix X1, IMatrix X2, Object kernelPar, double bias, boolean normalize) {
		if (normalize) {
			X1 = normalizeTest(X1, X2);
			X2 = normalizeTrain(X2, X2);
		}

		int N1 = X1.numRows();
		int N2 = X2.numRows();

		int d = X1.numCols();

		double bias2 = 0.0;
		IMatrix kPar;

		try {
			if (kernelPar == null) {
				// Throwing here sends a null parameter down the same identity-weight default as a
				// non-matrix one.
				throw new ClassCastException();
			}
			// this is the most complex kernel 'width' specification
			// it is 'full' size, or 'mahalanobis'
			kPar = (IMatrix) kernelPar;
		} catch (java.lang.ClassCastException e) {
			// otherwise use default identity weights
			kPar = MatrixFactory.makeMatrix(X1.numCols(), 1).add(1.0).diag();
		}

		int rows = kPar.numRows();
		int cols = kPar.numCols();

		IMatrix weights;
		// 1 : valid
		// 1+D : valid - with bias

		if (rows == 1 && cols == d) {
			weights = kPar.diag();
		} else if (rows == 1 && cols == d + 1) {
			weights = kPar.chunk(0, 0, 1, d).diag();
			// The extra last entry becomes a constant inside the exponent, multiplying every
			// kernel value by e to that power.
			bias2 = kPar.get(0, d);
		} else if (rows == d && cols == 1) {
			weights = kPar.diag();
		} else if (rows == d + 1 && cols == 1) {
			weights = kPar.chunk(0, 0, d, 1).diag();
			bias2 = kPar.get(d, 0);
		} else if (rows == d && cols == d) {
			weights = kPar;
		} else { // error - no such specification
			// Any other shape, such as d+1 by d+1, gets a message and a null result.
			System.err.println("KernelPar does not match the chosen kernel: RBFFull");
			return null;
		}

		// dist = sum(X1.^2*weights*ones(size(X2')),2) +
		// sum(ones(size(X1))*weights*(X2').^2,1) - 2*X1*X2';

		IMatrix part1 = X1.copy().termPow(2.0).mult(weights).mult(MatrixFactory.makeMatrix(d, N2).add(1.0));
		IMatrix part2 = MatrixFactory.makeMatrix(N1, d).add(1.0).mult(weights).mult(
				X2.copy().termPow(2.0).transpose());
		IMatrix part3 = X1.copy().mult(2).mult(X2.copy().transpose());

		IMatrix dist = part1.add(part2).add(part3.mult(-1));

		// Example with identity weights, d = 2, test row (1,0) and training row (0,1): the parts
		// give 1, 1 and 0, so dist is 2 and K is exp(-1).
		IMatrix K = dist.mult(-1 / (double) d).add(bias2).exp();

		return addBias(K, bias);
	}
}
