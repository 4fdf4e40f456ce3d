package edu.duke.cs.smlr.learn.classifiers;

import edu.duke.cs.smlr.factories.MatrixFactory;
import edu.duke.cs.smlr.learn.interfaces.IClassifier;
import edu.duke.cs.smlr.learn.interfaces.IMatrix;

public class DefaultClassifier implements IClassifier {

	/**
	 * Softmax over the scores X*w plus one extra class whose score is fixed at 0. Each row of the
	 * result sums to 1.
	 */
	public IMatrix probabilities(IMatrix X, IMatrix w) {
		// this is the probability method, used by all classifiers
		int N = X.numRows();
		int d = X.numCols();

		// if w is just a vector (either row or column vector),
		// reshape it and assume we're estimating with respect to
		// a max of M classes
		if (w.numCols() == 1 || w.numRows() == 1) {
			int numelems = Math.max(w.numCols(), w.numRows());
			// Integer division, so the vector length must be a multiple of d. Example: d = 3 and 6
			// weights give a 3 x 2 w and 3 classes.
			int M = numelems / d;
			w = w.reshape(d, M);
		}

		// now we have a dxM matrix
		int M = w.numCols();

		// one extra class whose score is fixed at 0
		M = M + 1;

		IMatrix b = X.mult(w);

		// trim the values to be no bigger than 100
		for (int k = 0; k < N; k++) {
			for (int l = 0; l < M - 1; l++) {
				// Caps scores at 100 so the later exp stays finite. Scores are not bounded from
				// below.
				b.set(Math.min(b.get(k, l), 100), k, l);
			}
		}

		IMatrix a = MatrixFactory.makeMatrix(N, M);

		for (int k = 0; k < N; k++) {
			for (int l = 0; l < M - 1; l++) {
				a.set(b.get(k, l), k, l);
			}
		}

		for (int k = 0; k < N; k++) {
			// The extra class scores 0, so it contributes exp(0) = 1 to every row total.
			a.set(0.0, k, M - 1);
		}

		IMatrix ones = MatrixFactory.makeMatrix(1, M);
		for (int k = 0; k < M; k++) {
			ones.set(1.0, 0, k);
		}

		a.exp();
		// rowSum is N x 1; multiplying by a row of ones spreads each total across M columns for
		// elementwise division. Scores [ln 3, 0] give [0.75, 0.25].
		return a.termDiv(a.rowSum().mult(ones));
	}

	/**
	 * the same as the probabilities method, but return only one column which
	 * contains the maximum probabilities of class membership.
	 * 
	 * @param x
	 *            the data to be classified
	 * @param w
	 *            the vector of weights
	 * @return the probabilities of the winning classes
	 */
	public IMatrix maxProbabilities(IMatrix x, IMatrix w) {
		IMatrix temp = probabilities(x, w);
		return temp.maxEachRow();
	}

	/**
	 * {@inheritDoc}
	 */
	public IMatrix classifications(IMatrix x, IMatrix w) {
		IMatrix temp = probabilities(x, w);
		// maxIndices is zero-based, so adding 1 gives labels 1..M.
		return temp.maxIndices().add(1.0);
	}

}
