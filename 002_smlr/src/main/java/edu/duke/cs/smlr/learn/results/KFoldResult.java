package edu.duke.cs.smlr.learn.results;

import edu.duke.cs.smlr.learn.interfaces.IMatrix;
import edu.duke.cs.smlr.util.ClassificationMap;

/**
 * Contains the results from running kfold.
 */
public class KFoldResult 
{
	//Number of folds
	private int K;
	
	//The Class map for the choice
	private ClassificationMap classificationMap;
	
	//The number correctly and incorrectly classified
	private int totalCorrect;
	private int totalIncorrect;
	
	//The average basis function used
	private double avgBasisFunc;
	
	//Total time to run kfold
	private double totalTime;
	
	//Average weights found
	private IMatrix averageWeights;
	
	//Number of times each possible weight is used
	private int[][] weightCounts;
	
	//Number in each class that is incorrect
	private int[] numOfClassWrong;
	
	//Number in each class that was there
	private int[] numInClass;
	
	//Number of folds to divide by to get average
	//Should be the number of folds.
	public int divFactor;
	
	/**
	 * Get the average weights
	 * 
	 * @return the weight matrix that is the average across the folds
	 */
	public IMatrix getAverageWeights() 
	{
		return averageWeights;
	}

	/**
	 * Set the average weights
	 * 
	 * @param averageWeights - the average weights
	 */
	public void setAverageWeights(IMatrix averageWeights) 
	{
		this.averageWeights = averageWeights;
	}

	/**
	 * Get the number of folds
	 * 
	 * @return K - the number of folds
	 */
	public int getK() 
	{
		return K;
	}

	/**
	 * Set the number of folds
	 * 
	 * @param k - The number of folds
	 */
	public void setK(int k) 
	{
		K = k;
	}

	/**
	 * Get the total correctly classified points
	 * 
	 * @return totalCorrect - the total correct from all folds
	 */
	public int getTotalCorrect() 
	{
		return totalCorrect;
	}

	/**
	 * Set the total correctly classified points
	 * 
	 * @param totalCorrect - the total correct from all folds
	 */
	public void setTotalCorrect(int totalCorrect) 
	{
		this.totalCorrect = totalCorrect;
	}

	/**
	 * Get the total incorrectly classified points
	 * 
	 * @return totalIncorrect - the total incorrect from all folds
	 */
	public int getTotalIncorrect() 
	{
		return totalIncorrect;
	}

	/**
	 * Set the total incorrectly classified points
	 * 
	 * @param totalIncorrect - the total incorrect from all folds
	 */
	public void setTotalIncorrect(int totalIncorrect) 
	{
		this.totalIncorrect = totalIncorrect;
	}

	/**
	 * Get the weight counts
	 * 
	 * @return weightCounts - the total weight counts
	 */
	public int[][] getWeightCounts() 
	{
		return weightCounts;
	}

	/**
	 * Set the weight counts
	 * 
	 * @param weightCounts - the counts of the weights
	 */
	public void setWeightCounts(int[][] weightCounts) 
	{
		this.weightCounts = weightCounts;
	}
	
	/** 
	 * Get the average weight counts
	 * 
	 * @return ret - the average weight counts
	 */
	public double[][] getAvgWeightCounts()
	{
		// Every row is assumed to be as long as row 0. Each count becomes a percentage of
		// divFactor, so a count of 3 with divFactor 5 gives 60.0. If divFactor is 0, the result is
		// Infinity, or NaN for a zero count.
		double[][] ret = new double[weightCounts.length][weightCounts[0].length];
		for(int i = 0; i < weightCounts.length; i ++)
		{
			for(int j = 0; j < weightCounts[0].length; j ++)
			{
				ret[i][j] = weightCounts[i][j]*100.0/divFactor;
			}
		}
		
		return ret;
	}
	/**
	 * Set the class map
	 * 
	 * @param classificationMap - the class map for the folds
	 */
	public void setClassificationMap(ClassificationMap classificationMap) 
	{
		this.classificationMap = classificationMap;
	}

	/**
	 * Get the number of misclassifications for each class
	 * 
	 * @return numOfClassWrong - the misclassification list
	 */
	public int[] getNumOfClassWrong() 
	{
		return numOfClassWrong;
	}

	/**
	 * Set the misclassifications for each class
	 * 
	 * @param numOfClassWrong - the misclassification list
	 */
	public void setNumOfClassWrong(int[] numOfClassWrong) 
	{
		this.numOfClassWrong = numOfClassWrong;
	}

	/**
	 * Get the basis functions whose weight counts never reach the threshold
	 * 
	 * @param thresh - the threshold for the included bases (what percentage)
	 * @return the string describing the bases
	 */
	public String getExcludedBases(double thresh)
	{
		String ret = "";
		int excluded = 0;
		// thresh is scaled by divFactor and compared with raw counts, so it acts as a fraction of
		// the folds. With thresh 0.6 and divFactor 5, a count must be at least 3.0 to keep its
		// row.
		double total = thresh*divFactor;
		
		//For each row in the weight counts
		for(int i = 0; i < weightCounts.length; i ++)
		{
			// A row is excluded only when every count in it falls below total. A row with no
			// columns is always excluded.
			boolean excludeMe = true;
			
			//For each column in the weight counts
			for(int q = 0; q < weightCounts[i].length; q ++)
			{
				//If the relevant weight count is at or above the threshold
				if(weightCounts[i][q]>=total)
				{
					//We don't want to exclude this row
					excludeMe=false;
				}
			}
			
			//If we've found a row that never reaches the threshold
			if(excludeMe)
			{
				//If we've found a row before
				if(excluded!=0) ret+=", "; // Append ,
				
				//Add the row number to get the excluded rows string
				ret+=""+(i+1);
				excluded++;
			}
		}
		// Rows are reported 1-based, for example "(2 excluded): 1, 4". When nothing is excluded
		// the result is "(0 excluded): ".
		ret = "("+excluded+" excluded): "+ret;
		return ret;
	}

	/**
	 * Get the average basis function
	 * 
	 * @return the average basis function used across the folds
	 */
	public double getAvgBasisFunc() 
	{
		return avgBasisFunc;
	}

	/**
	 * Set the average basis function
	 * 
	 * @param basisFunc - the average basis function
	 */
	public void setAvgBasisFunc(double basisFunc) 
	{
		this.avgBasisFunc = basisFunc;
	}

	/**
	 * Get the total time it took to train the folds
	 * 
	 * @return the total time it took to run
	 */
	public double getTotalTime() 
	{
		return totalTime;
	}

	/**
	 * Set the total time it took to train the folds
	 * 
	 * @param totalTime - the total time to run
	 */
	public void setTotalTime(double totalTime) 
	{
		this.totalTime = totalTime;
	}

	/**
	 * Get the number of elements in each class.
	 * 
	 * @return the number of elements in each class in the array
	 */
	public int[] getNumInClass() 
	{
		return numInClass;
	}

	/**
	 * Set the number of elements in each class.
	 * 
	 * @param numInClass - the number of elements in each class in the array
	 */
	public void setNumInClass(int[] numInClass) 
	{
		// The array is copied, so later changes to the caller's array do not reach this result. A
		// null argument throws NullPointerException.
		this.numInClass = new int[numInClass.length];
		System.arraycopy(numInClass, 0, this.numInClass, 0, numInClass.length);
	}

	/**
	 * Print the misclassifications
	 * 
	 * @return s - the string with the misclassifications
	 */
	public String getMisclassString()
	{
		String s = "";
		String sep = "\n";
		
		// numInClass must be at least as long as numOfClassWrong. A class with zero members prints
		// NaN or Infinity as its percentage. Class labels are looked up as the 1-based double i+1.
		for(int i = 0;  i < numOfClassWrong.length; i ++)
		{
	    	s += "Overall, "+numOfClassWrong[i]+" (" +
	    	numOfClassWrong[i]*100.0/numInClass[i] + "%) " +
	    	"of the data points whose true class label is " + 
	    	classificationMap.getOriginalClassification(new Double(i+1)) +  
	    	" were misclassified as some other class."+sep;
		}
		
		return s;
	}

	/**
	 * Get the number of times each weight is included.
	 * 
	 * @return the weight count string
	 */
	public String getWeightCountString()
	{
		String s = "";
		String sep = "\n";
		
		s += "Weight Counts: "+sep;
		
		//for each row in the counts
		for(int i = 0; i < weightCounts.length; i ++)
		{	
			//We haven't found a non-zero count
			boolean isZero=true;
			
			//For each column in the row
			for(int j = 0; j < weightCounts[0].length; j ++)
			{
				//A count is non-zero, so we don't want to exclude this row from printing
				if(weightCounts[i][j]!=0) isZero=false;	
			}
			
			//We should print the row
			if(!isZero)
			{
				// All-zero rows are skipped. Because rows keep their 1-based numbers, gaps in the
				// numbering show which rows were skipped.
				s+="Row "+(i+1)+": ";
				
				//Print out each count
				for(int j = 0; j <weightCounts[0].length; j ++)
				{
					s+=" "+weightCounts[i][j]+" ";
				}
				s+=sep;
			}
		}
		return s;
	}
	
	/**
	 * Get the average number of times each weight is included as a percentage
	 * 
	 * @return the string of the average weight counts
	 */
	public String getAvgWeightCountString()
	{
		String s = "";
		String sep="\n";
		
		s+=sep+"Percentage of tests where a weight was used: "+sep;
		
		//For each row in the weightCounts
		for(int i = 0; i < weightCounts.length; i ++)
		{	
			boolean isZero = true;
			
			//for each count in the weightCounts
			for(int j = 0; j < weightCounts[0].length; j ++)
			{
				if(weightCounts[i][j]!=0) isZero=false;
			}
			if(!isZero)
			{
				s+="Row "+(i+1)+": ";
				//print the counts as percents
				for(int j=0; j <weightCounts[0].length; j ++)
				{
					// This is the same percentage per fold that getAvgWeightCounts computes, with
					// the same dependence on divFactor.
					s+=" "+(weightCounts[i][j]*100.0/divFactor)+" ";
				}
				s+=sep;
			}
		}
		return s;
	}
}
