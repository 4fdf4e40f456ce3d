package edu.duke.cs.smlr.learn.results;

import edu.duke.cs.smlr.learn.interfaces.IMatrix;
import edu.duke.cs.smlr.util.ClassificationMap;
import edu.duke.cs.smlr.util.DataPointMap;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The result of testing
 */
public class TestResult 
{
	//The maps of the classification, training data and testing data
	private ClassificationMap classificationMap;
	private DataPointMap trainMap;
	private DataPointMap testMap;
	
	//The probabilities and classifications
	private IMatrix probabilities;
	private IMatrix classifications;
	private IMatrix realClassifications;
	
	//The number of correctly and incorrectly classified
	private int numWrong;
	private int numCorrect;
	private ArrayList misclassifications = new ArrayList();
	
	//The number in each class, and the number of incorrect classes
	private int[] numWrongOfClass;
	private int[] numInClass;
	
	//The confusion matrix
	private int[][] confusion;
	
	/**
	 * Get the string of classifications
	 * 
	 * @return s - the string of classifications
	 */
	public String getClassificationsString()
	{
		String s = "";
		
		for(int i = 0; i < classifications.numRows(); i ++)
		{
			// Row i of the result maps back to the original data point through testMap.
			s += testMap.getOriginalDataPoint(new Integer(i))+1+": "+
			     classificationMap.getOriginalClassification(new Double(classifications.get(i, 0)))+"\n";
		}
		
		return s;
	}
	
	/**
	 * Get all of the probabilities of each classification
	 * 
	 * @return s - a string of the probabilities of each classification
	 */
	public String getProbabilitiesString()
	{
		String s = "";
		
		for(int i = 0; i < probabilities.numRows(); i ++)
		{
			s += testMap.getOriginalDataPoint(new Integer(i))+1+" :";
			for(int k = 0; k < probabilities.numCols(); k ++)
			{
				// Column k of the probabilities holds class label k+1.
				s += " Class "+classificationMap.getOriginalClassification(new Double(k+1))+" = "+probabilities.get(i, k);
			}
			s += "\n";
		}
		
		return s;
	}
	/**
	 * Get the real data point classifications
	 * 
	 * @return realClassifications - an sparse matrix with the real classifications
	 */
	public IMatrix getRealClassifications()
	{
		return realClassifications;
	}
	
	/**
	 * Set the test's real data point classifications
	 * 
	 * @param realClassifications - an sparse matrix with the real classifications
	 */
	public void setRealClassifications(IMatrix realClassifications)
	{
		this.realClassifications = realClassifications;
	}
	
	/**
	 * Get all of the classifications
	 * 
	 * @return classifications - a sparse matrix with all the classifications
	 */
	public IMatrix getClassifications() 
	{
		return classifications;
	}
	/**
	 * Set all of the classifications
	 * 
	 * @param classifications - a sparse matrix with all the classifications
	 */
	public void setClassifications(IMatrix classifications) 
	{
		this.classifications = classifications;
	}
	/**
	 * Get all of the probabilites of each classification
	 * 
	 * @return probabilities - the sparse matrix of all the probabilities
	 */
	public IMatrix getProbabilities() 
	{
		return probabilities;
	}
	/**
	 * Set all of the probabilities of each classification
	 * 
	 * @param probabilities - the sparse matrix of all the probabilities
	 */
	public void setProbabilities(IMatrix probabilities) 
	{
		this.probabilities = probabilities;
	}
	/**
	 * Get the number correctly classified
	 * 
	 * @return numCorrect - the number that were correct
	 */
	public int getNumCorrect() 
	{
		return numCorrect;
	}
	/**
	 * Set the number correctly classified
	 * 
	 * @param numCorrect - the number that were correct
	 */
	public void setNumCorrect(int numCorrect) 
	{
		this.numCorrect = numCorrect;
	}
	/**
	 * Get the number incorrectly classified
	 * 
	 * @return numWrong - the number that were incorrect
	 */
	public int getNumWrong() 
	{
		return numWrong;
	}
	/**
	 * Set the number incorrectly classified
	 * 
	 * @param numWrong - the number that were incorrect
	 */
	public void setNumWrong(int numWrong) 
	{
		this.numWrong = numWrong;
	}
	/**
	 * Return an arraylist with the indices of incorrect classes.
	 * 
	 * @return arraylist with the bad indices
	 */
	public ArrayList getMisclassifications() 
	{
		return misclassifications;
	}
	
	/**
	 * Set the classification map.
	 * 
	 * @param classificationMap - the map of class information.
	 */
	public void setClassificationMap(ClassificationMap classificationMap) 
	{
		this.classificationMap = classificationMap;
	}
	/**
	 * Set the training map.
	 * 
	 * @param trainMap - the map of the training data.
	 */
	public void setTrainMap(DataPointMap trainMap) 
	{
		this.trainMap = trainMap;
	}
	/**
	 * Set the test data map.
	 * 
	 * @param testMap - the map of the test data.
	 */
	public void setTestMap(DataPointMap testMap) 
	{
		this.testMap = testMap;
	}
	
	/**
	 * Return the confusion matrix showing where each misclassification
	 * occurred.
	 * 
	 * @return - confusion - the confusion matrix
	 */
	public int[][] getConfusionMatrix()
	{
		try
		{
			
			//confusion = new int[numClasses][numClasses]
			confusion = new int[classificationMap.getTotalClasses()][classificationMap.getTotalClasses()];
		
			//For each data point
			for(int i = 0; i < classifications.numRows(); i ++)
			{
				//Increment the right bin in the confusion matrix
				confusion[(int)realClassifications.get(i, 0)-1][(int)classifications.get(i, 0)-1]++;
			}
		
			// Any exception, such as a missing map or matrix or a label outside 1..total classes,
			// yields an empty 0x0 array instead of a partial matrix.
			return confusion;	
		}
		catch(Exception e)
		{
			//Return an empty 2d array
			return new int[0][0];
		}
	}
	
	/**
	 * Get the string of the misclassifications.
	 * 
	 * @return s - a string with the misclassifications
	 */
	public String getMisclassificationsString()
	{
		//If there is no real classification information, return an empty string 
		if( realClassifications.get(0, 0) ==0)
		{
			// Only row 0 is checked. A real label of 0 there is taken to mean there are no true
			// labels. A null realClassifications throws instead.
			return "";
		}
		
		String s = "";
		String sep = "\n";
		
		int tot = classificationMap.getTotalClasses();
		
		//For each class, initialize the numInClass
		numInClass = new int[tot];
		for(int i = 0; i < tot; i ++)
		{
			numInClass[i]=0;
		}
		
		//For each row in the real classifications, 
		//increment the class for the class that the data point
		//is in
		for(int i = 0; i < realClassifications.numRows(); i ++)
		{
			numInClass[(int)realClassifications.get(i, 0)-1]++;
		}
		
		//For each class, initialize the count for the number of incorrect data points
		numWrongOfClass = new int[classificationMap.getTotalClasses()];
		for(int i = 0; i < numWrongOfClass.length; i ++)
		{
			numWrongOfClass[i]=0;
		}
		
		//If the list of misclassifications is not empty
		if(!misclassifications.isEmpty()) s+="Misclassifications:";
		
		//For each incorrectly classified data point
		for(Iterator it = misclassifications.iterator(); it.hasNext();) 
		{
			//Increment this class in the number of incorrect data points
			//Print out each iteration of the data points still wrong
			//Include the name of the data point, the incorrect classification,
			//and the correct classification
			int index = ((Integer)it.next()).intValue();
			numWrongOfClass[(int)realClassifications.get(index, 0)-1]++;
			s+=sep+"Data point "+(testMap.getOriginalDataPoint(new Integer(index))+1)+" was misclassified as a "+
			classificationMap.getOriginalClassification(new Double(classifications.get(index, 0)))+" but is really a "+
			classificationMap.getOriginalClassification(new Double(realClassifications.get(index, 0)));
		}
		
		//Print out the percentage of each class that was incorrect
		for(int i = 0; i < numWrongOfClass.length; i ++)
		{
			// A class with no test points prints NaN, or Infinity if it has misclassifications.
			s += sep+"Overall, "+numWrongOfClass[i]+" (" + 
				 numWrongOfClass[i]*100.0/numInClass[i] + "%) "+ 
				"of the data points whose true class label is "+classificationMap.getOriginalClassification(new Double(i+1))
				+" were misclassified as some other class.";
		}
		
		return s;
	}
	
	/**
	 * Get the training map.
	 * 
	 * @return the train map
	 */
	public DataPointMap getTrainMap()
	{
		return this.trainMap;
	}
}
