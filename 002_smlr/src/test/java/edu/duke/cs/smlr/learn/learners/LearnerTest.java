/*
 * Trains learners on a small three-class set. ComponentLearner built with 15 must give the noise
 * feature exactly zero weight, where the one built with 25 does not, and four learner setups must
 * classify every training row. data fills X and Y; learn calls learnWeights with a fixed
 * tolerance, a cap of 5000 and a 4-by-2 starting weight matrix, one row per column of X.
 */
package edu.duke.cs.smlr.learn.learners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.duke.cs.smlr.factories.MatrixFactory;
import edu.duke.cs.smlr.learn.classifiers.DefaultClassifier;
import edu.duke.cs.smlr.learn.interfaces.ILearner;
import edu.duke.cs.smlr.learn.interfaces.IMatrix;

import org.junit.Test;

public class LearnerTest {

	private IMatrix X;
	private IMatrix Y;

	/** classes 1..3 around (0,0), (4,0) and (0,4); column 2 is noise, column 3 the bias */
	private void data() {
		int N = 30;
		X = MatrixFactory.makeMatrix(N, 4);
		Y = MatrixFactory.makeMatrix(N, 1);
		for (int i = 0; i < N; i++) {
			int c = i % 3;
			// Class c+1 is centred at (0,0), (4,0) or (0,4), and sin and cos add at most 1 to each
			// coordinate. For example, i = 4 has c = 1, x0 = 4 + sin 4 ≈ 3.24 and x1 = cos 4 ≈
			// -0.65, giving class 2.
			X.set((c == 1 ? 4 : 0) + Math.sin(i), i, 0);
			X.set((c == 2 ? 4 : 0) + Math.cos(i), i, 1);
			// Depends only on i and not on the class, so it carries no class information.
			X.set(Math.sin(3.7 * i), i, 2);
			X.set(1, i, 3);
			Y.set(c + 1, i, 0);
		}
	}

	private IMatrix learn(ILearner learner, double lambda) {
		return learner.learnWeights(X, Y, lambda, 0, 1e-6, MatrixFactory.makeMatrix(4, 2), 5000, false, false, 0).getWeights();
	}

	@Test
	public void laplacianPriorZeroesAnIrrelevantFeatureWhereGaussianDoesNot() {
		data();
		IMatrix laplacian = learn(new ComponentLearner(15, false), 2);
		IMatrix gaussian = learn(new ComponentLearner(25, false), 2);
		// A tolerance of 0 demands an exact zero in both weight columns for row 2, the noise
		// feature.
		assertEquals(0, laplacian.get(2, 0), 0);
		assertEquals(0, laplacian.get(2, 1), 0);
		assertTrue(gaussian.get(2, 0) != 0 && gaussian.get(2, 1) != 0);
		assertTrue(laplacian.get(0, 0) != 0);
	}

	@Test
	public void bothUpdateRulesClassifyASeparableSet() {
		data();
		ILearner[] learners = {new ComponentLearner(15, false), new ComponentLearner(15, true),
				new NonComponentLearner(15, 1e-6, false), new NonComponentLearner(25, 1e-6, true)};
		for (int k = 0; k < learners.length; k++) {
			IMatrix w = learn(learners[k], 0.1);
			IMatrix c = new DefaultClassifier().classifications(X, w);
			// The message names the learner index and the row, so a failure shows which setup
			// misclassified which point.
			for (int i = 0; i < Y.numRows(); i++) assertEquals(k + " " + i, Y.get(i, 0), c.get(i, 0), 0);
		}
	}
}
