package edu.duke.cs.smlr.learn.learners;

import edu.duke.cs.smlr.factories.MatrixFactory;
import edu.duke.cs.smlr.learn.interfaces.ILearner;
import edu.duke.cs.smlr.learn.interfaces.IMatrix;
import edu.duke.cs.smlr.learn.results.LearnResult;

/**
 * Sparse multinomial logistic regression by bound optimisation. The weights w are d x (M-1): the
 * last class has the fixed score 0, as in DefaultClassifier. The Hessian of the log-likelihood is
 * bounded below by B = -1/2 [I - 11'/M] (x) sum_j x_j x_j', which gives each update in closed form.
 * The prior is Laplacian (15), Gaussian (25) or none (35), scaled by lambda.
 */
public abstract class AbstractLearner implements ILearner {

	public static final int LAPLACIAN = 15;
	public static final int GAUSSIAN = 25;

	protected int prior;
	protected double lambda;
	/** number of classes, M */
	protected int M;
	/** y[i][j] is 1 when example i is of class j+1, for the M-1 classes with weights */
	protected double[][] y;

	protected AbstractLearner(int prior) {
		this.prior = prior;
	}

	/**
	 * Numbers unused here (numCG, verbose, normalize and seed) are taken for the interface's sake:
	 * the kernel has already normalized X.
	 */
	public LearnResult learnWeights(IMatrix X, IMatrix Y, double lambda, double numCG, double tol, IMatrix w,
			int maxIterations, boolean verbose, boolean normalize, int seed) {
		long start = System.currentTimeMillis();
		this.lambda = lambda;
		double[][] x = X.toArray();
		double[][] weights = w.toArray();
		int d = X.numCols();
		int m = w.numCols();
		M = m + 1;
		y = new double[x.length][m];
		for (int i = 0; i < x.length; i++) {
			int c = (int) Y.get(i, 0);
			if (c <= m) y[i][c - 1] = 1;
		}
		int iterations = iterate(x, weights, tol, maxIterations);
		IMatrix ans = MatrixFactory.makeMatrix(d, m);
		int basis = 0;
		for (int f = 0; f < d; f++) {
			boolean used = false;
			for (int j = 0; j < m; j++) {
				ans.set(weights[f][j], f, j);
				used |= weights[f][j] != 0;
			}
			if (used) basis++;
		}
		LearnResult result = new LearnResult();
		result.setWeights(ans);
		result.setIterations(iterations);
		result.setBasisUsed(basis);
		result.setTime((System.currentTimeMillis() - start) / 1000.0);
		return result;
	}

	/**
	 * Moves the weights in place until successive weight vectors are closer than tol or
	 * maxIterations have run.
	 * 
	 * @return the number of iterations run
	 */
	protected abstract int iterate(double[][] x, double[][] w, double tol, int maxIterations);

	/**
	 * @return the scores x w, N x (M-1)
	 */
	protected static double[][] scores(double[][] x, double[][] w) {
		double[][] s = new double[x.length][w[0].length];
		for (int i = 0; i < x.length; i++) {
			for (int f = 0; f < w.length; f++) {
				if (x[i][f] == 0) continue;
				for (int j = 0; j < s[i].length; j++) s[i][j] += x[i][f] * w[f][j];
			}
		}
		return s;
	}

	/**
	 * @return the probabilities of the classes with weights, given the scores of one example
	 */
	protected static double[] probabilities(double[] s) {
		double top = 0;
		for (int j = 0; j < s.length; j++) top = Math.max(top, s[j]);
		double total = Math.exp(-top);
		double[] p = new double[s.length];
		for (int j = 0; j < s.length; j++) {
			p[j] = Math.exp(s[j] - top);
			total += p[j];
		}
		for (int j = 0; j < s.length; j++) p[j] /= total;
		return p;
	}

	/**
	 * @return the diagonal entry of the bound B for a weight on feature f
	 */
	protected double bound(double[][] x, int f) {
		double s = 0;
		for (int i = 0; i < x.length; i++) s += x[i][f] * x[i][f];
		return -0.5 * (1 - 1.0 / M) * s;
	}
}
