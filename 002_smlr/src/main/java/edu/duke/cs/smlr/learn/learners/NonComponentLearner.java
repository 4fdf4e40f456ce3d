package edu.duke.cs.smlr.learn.learners;

import edu.duke.cs.smlr.factories.MatrixFactory;
import edu.duke.cs.smlr.learn.interfaces.IMatrix;

/**
 * The non-component-wise update rule (27): all weights at once, w <- (B - lambda Lambda)^-1 (B w - g),
 * where Lambda is diag(1/|w|) for the Laplacian prior, the identity for the Gaussian prior and zero
 * without a prior. For the Laplacian prior it is solved as G (G B G - lambda I)^-1 G (B w - g) with
 * G = diag(sqrt|w|), over the weights still alive: a weight below the kill threshold is set to zero
 * and stays there. Starting from all zeros, the first Laplacian step is a Gaussian one. Adaptive
 * over-relaxation stretches each step by a factor that grows while the stretched step does better
 * than the plain one and falls back to 1 when it does not.
 */
public class NonComponentLearner extends AbstractLearner {

	private double killThreshold;
	private boolean overrelaxed;

	public NonComponentLearner(int prior, double killThreshold, boolean overrelaxed) {
		super(prior);
		this.killThreshold = killThreshold;
		this.overrelaxed = overrelaxed;
	}

	protected int iterate(double[][] x, double[][] w, double tol, int maxIterations) {
		int d = w.length;
		int m = M - 1;
		int n = d * m;
		// B, with weight (f, j) at index j*d + f
		double[][] B = new double[n][n];
		for (int f = 0; f < d; f++) {
			for (int h = 0; h < d; h++) {
				double r = 0;
				for (int i = 0; i < x.length; i++) r += x[i][f] * x[i][h];
				for (int j = 0; j < m; j++) {
					for (int k = 0; k < m; k++) {
						B[j * d + f][k * d + h] = -0.5 * ((j == k ? 1 : 0) - 1.0 / M) * r;
					}
				}
			}
		}
		double[] v = new double[n];
		boolean zero = true;
		for (int k = 0; k < n; k++) {
			v[k] = w[k % d][k / d];
			zero &= v[k] == 0;
		}
		double stretch = 1;
		int iteration = 0;
		while (iteration < maxIterations) {
			iteration++;
			double[][] s = scores(x, w);
			double[] t = new double[n];
			for (int i = 0; i < x.length; i++) {
				double[] p = probabilities(s[i]);
				for (int j = 0; j < m; j++) {
					for (int f = 0; f < d; f++) t[j * d + f] -= x[i][f] * (y[i][j] - p[j]);
				}
			}
			for (int k = 0; k < n; k++) {
				for (int l = 0; l < n; l++) t[k] += B[k][l] * v[l];
			}
			double[] next = solve(B, t, v, prior == LAPLACIAN && zero ? GAUSSIAN : prior);
			zero = false;
			if (overrelaxed) {
				double[] stretched = new double[n];
				for (int k = 0; k < n; k++) stretched[k] = v[k] + stretch * (next[k] - v[k]);
				if (objective(x, stretched, d) >= objective(x, next, d)) {
					next = stretched;
					stretch *= 1.1;
				} else {
					stretch = 1;
				}
			}
			double change = 0;
			for (int k = 0; k < n; k++) {
				if (prior == LAPLACIAN && Math.abs(next[k]) < killThreshold) next[k] = 0;
				change += (next[k] - v[k]) * (next[k] - v[k]);
				v[k] = next[k];
				w[k % d][k / d] = v[k];
			}
			if (Math.sqrt(change) < tol) break;
		}
		return iteration;
	}

	/**
	 * @return the weights that solve (B - lambda Lambda) next = t for the given prior
	 */
	private double[] solve(double[][] B, double[] t, double[] v, int prior) {
		int n = v.length;
		double[] g = new double[n];
		int alive = 0;
		for (int k = 0; k < n; k++) {
			g[k] = prior == LAPLACIAN ? Math.sqrt(Math.abs(v[k])) : 1;
			if (g[k] != 0) alive++;
		}
		int[] index = new int[alive];
		for (int k = 0, a = 0; k < n; k++) {
			if (g[k] != 0) index[a++] = k;
		}
		double[] next = new double[n];
		if (alive == 0) return next;
		IMatrix A = MatrixFactory.makeMatrix(alive, alive);
		IMatrix r = MatrixFactory.makeMatrix(alive, 1);
		double ridge = 1e-12;
		for (int a = 0; a < alive; a++) {
			for (int c = 0; c < alive; c++) {
				A.set(g[index[a]] * B[index[a]][index[c]] * g[index[c]], a, c);
			}
			if (prior == LAPLACIAN || prior == GAUSSIAN) A.set(A.get(a, a) - lambda, a, a);
			r.set(g[index[a]] * t[index[a]], a, 0);
			ridge = Math.max(ridge, -1e-9 * A.get(a, a));
		}
		// without a prior B is singular when the columns of X are dependent, as with most kernels:
		// a vanishing ridge then gives the least-norm step
		for (int a = 0; prior != LAPLACIAN && prior != GAUSSIAN && a < alive; a++) A.set(A.get(a, a) - ridge, a, a);
		IMatrix u = A.inverse().mult(r);
		for (int a = 0; a < alive; a++) next[index[a]] = g[index[a]] * u.get(a, 0);
		return next;
	}

	/**
	 * @return the log-likelihood less the prior's penalty
	 */
	private double objective(double[][] x, double[] v, int d) {
		double[][] w = new double[d][M - 1];
		double penalty = 0;
		for (int k = 0; k < v.length; k++) {
			w[k % d][k / d] = v[k];
			if (prior == LAPLACIAN) penalty += lambda * Math.abs(v[k]);
			if (prior == GAUSSIAN) penalty += lambda / 2 * v[k] * v[k];
		}
		double[][] s = scores(x, w);
		double l = 0;
		for (int i = 0; i < x.length; i++) {
			double top = 0;
			for (int j = 0; j < s[i].length; j++) top = Math.max(top, s[i][j]);
			double total = Math.exp(-top);
			double score = 0;
			for (int j = 0; j < s[i].length; j++) {
				total += Math.exp(s[i][j] - top);
				if (y[i][j] == 1) score = s[i][j];
			}
			l += score - top - Math.log(total);
		}
		return l - penalty;
	}
}
