package edu.duke.cs.smlr.learn.results;

import edu.duke.cs.smlr.learn.interfaces.IMatrix;
import edu.duke.cs.smlr.util.ClassificationMap;
import edu.duke.cs.smlr.util.DataPointMap;

/**
 * The result of executing the learning
 */
public class LearnResult 
{
	//The map of class information
	private ClassificationMap classificationMap;
	
	//The map of training data
	private DataPointMap trainMap;
	
	//The weight from the learning
	private IMatrix weights;
	
	//The number of iterations in learning and the total number of weights used
	private int iterations;
	private int basisUsed;
	
	//The total time of the process
	private double time;
	
	/**
	 * Get the number of bases used in the learning.
	 * 
	 * @return the num of bases
	 */
	public int getBasisUsed() 
	{
		return basisUsed;
	}
	/**
	 * Set the number of bases used in the learning.
	 * 
	 * @param basisUsed - the number of bases used
	 */
	public void setBasisUsed(int basisUsed) 
	{
		this.basisUsed = basisUsed;
	}
	
	/**
	 * Get the number of iterations in the learning.
	 * 
	 * @return the number of iterations
	 */
	public int getIterations() 
	{
		return iterations;
	}
	/**
	 * Set the number of iterations in the learning.
	 * 
	 * @param iterations - the number of iterations
	 */
	public void setIterations(int iterations) 
	{
		this.iterations = iterations;
	}
	
	/**
	 * Get the weights from the learning.
	 * 
	 * @return IMatrix the matrix of weights
	 */
	public IMatrix getWeights() 
	{
		return weights;
	}
	/**
	 * Set the weights from the learning.
	 * 
	 * @param weights - the matrix of weights
	 */
	public void setWeights(IMatrix weights) 
	{
		// The matrix itself is stored, not a copy, so later changes by the caller show through
		// getWeights.
		this.weights = weights;
	}
	
	/**
	 * Get the total time of the learning.
	 * 
	 * @return double the total time of the learning
	 */
	public double getTime() 
	{
		return time;
	}
	/**
	 * Set the total time of the learning.
	 * 
	 * @param time - the total time of the learning
	 */
	public void setTime(double time) 
	{
		this.time = time;
	}
	/**
	 * Set the class information map.
	 * 
	 * @param classificationMap - the map of the class information
	 */
	public void setClassificationMap(ClassificationMap classificationMap) 
	{
		// The class map is stored by reference and is shared with whoever passed it in.
		this.classificationMap = classificationMap;
	}
	/**
	 * Set the training data.
	 * 
	 * @param trainMap - the map of training data
	 */
	public void setTrainMap(DataPointMap trainMap) 
	{
		// The training map is stored by reference, so later changes to it show through
		// getTrainMap.
		this.trainMap = trainMap;
	}
	/**
	 * Get the class information map.
	 * 
	 * @return ClassificationMap - the map of the class information
	 */
	public ClassificationMap getClassificationMap() 
	{
		return classificationMap;
	}
	/**
	 * Get the training data map.
	 * 
	 * @return DataPointMap - the map of training data
	 */
	public DataPointMap getTrainMap() 
	{
		return trainMap;
	}
}
