package edu.duke.cs.smlr.learn.interfaces;

/**
 * Each method takes the same data and weights and returns one row per data row. maxProbabilities
 * and classifications reduce the probabilities to a single column.
 */
public interface IClassifier {
	/**
	 * given the matrix of test data and a set of weights, compute the
	 * probabilities of each row being of a particular class
	 * 
	 * @param testData
	 * @param weights
	 * @return
	 */
	public IMatrix probabilities(IMatrix testData, IMatrix weights);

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
	public IMatrix maxProbabilities(IMatrix x, IMatrix w);

	/**
	 * given the matrix of test data and a set of weights, label the rows in
	 * the test data with the appropriate class
	 * 
	 * @param testData
	 * @param weights
	 * @return
	 */
	public IMatrix classifications(IMatrix testData, IMatrix weights);
}
