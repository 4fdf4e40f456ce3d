package edu.duke.cs.smlr.learn.interfaces;

import edu.duke.cs.smlr.learn.results.LearnResult;

/**
 * Labels in Y start at 1, matching the labels that classifications produces by adding 1 to a
 * zero-based column index. The learned w has one row per column of X, so any kernel or bias column
 * applied beforehand changes d.
 */
public interface ILearner {

	/**
	 * Learns the weights (coefficients) for the logistic model which transforms
	 * the N x d input matrix X to the N x M output matrix Y, where the matrix w
	 * is d x M.
	 * 
	 * @param X
	 *            N observations of d input features
	 * @param Y
	 *            N observations of M output features. Should be class
	 *            membership (1, 2, ...). Only one 'success': '2'.
	 *            Multinomial version: columns should be all the same.
	 *            Different-probability version: column i should be the event
	 *            that happens with probability i, from 1 to M.
	 * @param lambda
	 *            weight for the prior with the same dimensions as w : weight is
	 *            Normal distribution with mean 0, so weight of lambda / 2
	 * @param numCG
	 *            number of conjugate gradient iterations to perform
	 * @param verbose
	 *            true => print messages about function values and such, false
	 *            => stay quiet
	 * @return a struct with fields:
	 *         <ul>
	 *         <li>w - the d x M matrix of weights for learned model
	 *         <li>wring - the learned model plus prior weight
	 *         <li>funcvals - for each iteration of CG, how well model did
	 *         </ul>
	 */
	public LearnResult learnWeights(IMatrix X, IMatrix Y, double lambda, double numCG, double tol, IMatrix w,
			int maxIterations, boolean verbose, boolean normalize, int seed);
}
