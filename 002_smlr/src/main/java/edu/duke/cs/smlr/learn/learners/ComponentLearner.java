package edu.duke.cs.smlr.learn.learners;

/**
 * The component-wise update rule (17): each weight in turn moves to the optimum of the bound with
 * its prior, and the scores follow each move. With cached exponentials the exponentials of the
 * scores and their row totals are updated by multiplication instead of being taken again.
 */
public class ComponentLearner extends AbstractLearner {

	private boolean cacheExp;

	public ComponentLearner(int prior, boolean cacheExp) {
		super(prior);
		this.cacheExp = cacheExp;
	}

	protected int iterate(double[][] x, double[][] w, double tol, int maxIterations) {
		int N = x.length;
		int m = M - 1;
		double[][] s = scores(x, w);
		double[][] e = new double[N][m];
		double[] total = new double[N];
		for (int i = 0; i < N; i++) {
			total[i] = 1;
			for (int j = 0; j < m; j++) {
				e[i][j] = Math.exp(s[i][j]);
				total[i] += e[i][j];
			}
		}
		double[] b = new double[w.length];
		for (int f = 0; f < w.length; f++) b[f] = bound(x, f);
		int iteration = 0;
		while (iteration < maxIterations) {
			iteration++;
			double change = 0;
			for (int f = 0; f < w.length; f++) {
				if (b[f] == 0) continue;
				for (int j = 0; j < m; j++) {
					double g = 0;
					for (int i = 0; i < N; i++) {
						if (x[i][f] == 0) continue;
						double p = cacheExp ? e[i][j] / total[i] : probabilities(s[i])[j];
						g += x[i][f] * (y[i][j] - p);
					}
					double next = update(w[f][j], g, b[f]);
					double delta = next - w[f][j];
					if (delta == 0) continue;
					w[f][j] = next;
					change += delta * delta;
					for (int i = 0; i < N; i++) {
						if (x[i][f] == 0) continue;
						s[i][j] += delta * x[i][f];
						if (cacheExp) {
							double old = e[i][j];
							e[i][j] *= Math.exp(delta * x[i][f]);
							total[i] += e[i][j] - old;
						}
					}
				}
			}
			if (Math.sqrt(change) < tol) break;
		}
		return iteration;
	}

	/**
	 * @return the weight at the optimum of the bound with the prior, given its gradient g and the
	 *         bound's diagonal entry b
	 */
	private double update(double w, double g, double b) {
		if (prior == LAPLACIAN) {
			double u = w - g / b;
			return Math.signum(u) * Math.max(0, Math.abs(u) + lambda / b);
		}
		if (prior == GAUSSIAN) return (b * w - g) / (b - lambda);
		return w - g / b;
	}
}
