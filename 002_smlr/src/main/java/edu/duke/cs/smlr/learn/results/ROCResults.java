package edu.duke.cs.smlr.learn.results;

/** 
 * Store the ROC results.
 */
public class ROCResults 
{
	//The arrays of the thresholds, true positives, false positives, the true positive rates, and the false positive rates
	private double[] thresh;
	private int[] truePos;
	private int[] falsePos;
	private double[] TPR;
	private double[] FPR;
	
	//The total number of positive and negative examples
	private int totalPos; 
	private int totalNeg;

	//The index of the best rate and count
	private int bestRateIndex;
	private int bestCountIndex;
	
	//The optimum ratio data
	private double optimumRatioThresh;
	private int optimumRatioTruePos;
	private int optimumRatioFalsePos;
	private double optimumRatioTPR;
	private double optimumRatioFPR;
	
	/**
	 * Constructor for ROC results.
	 * 
	 * @param thr - the thresholds to be tested
	 * @param tp - the number of true positives with each threshold
	 * @param fp - the number of false positives with each threshold
	 * @param tpr - the true positive rate with each threshold
	 * @param fpr - the false positive rate with each threshold
	 * @param totalPos - the total number of true positives
	 * @param totalNeg - the total number of true negatives
	 */
	public ROCResults(double[] thr, int[] tp, int[] fp, 
					  double[] tpr, double[] fpr, int totalPos, int totalNeg)
	{
		thresh = thr;
		truePos = tp;
		falsePos = fp;
		TPR = tpr;
		FPR = fpr;
		this.totalPos = totalPos;
		this.totalNeg = totalNeg;
		// The best indices are computed once, here. Later changes to the stored arrays do not move
		// them. thresh must be no longer than the other arrays. With empty arrays both indices
		// stay 0.
		findBestRate();
		findBestCount();
	}
	
	/**
	 * Set the optimum ratio for the data.
	 */
	public void setOptimumRatio(double th, int tp, int fp)
	{
		optimumRatioThresh = th; 
		optimumRatioTruePos = tp;
		optimumRatioFalsePos = fp;
		// The optimum fields stay 0 until this is called. A totalPos or totalNeg of 0 makes the
		// rate NaN or Infinity.
		optimumRatioTPR = (double)tp/totalPos;
		optimumRatioFPR = (double)fp/totalNeg;
	}
	
	/**
	 * Format the results for the threshold.
	 * 
	 * @return s - the string version of all the results
	 */
	public String printResults() 
	{	
		int total = thresh.length;
		String s = "";
		
		for(int i = 0; i < total; i ++)
		{
			s += "Threshold = "+thresh[i]+" -->\n";
			s += "\t True Positives  = "+truePos[i]+", "+
			   "True Positive Rate  = "+TPR[i]+"\n";
			s += "\t False Positives = "+falsePos[i]+", "+
			   "False Positive Rate = "+FPR[i]+"\n";
		}
		
		s += "\n";
		
		s += "The area underneath the ROC curve is: "+computeAreaUnderROC()+"\n";
		
		s += "\n";
		
		s += "The best threshold with respect to rates is: "+
			 thresh[bestRateIndex]+" -->"+"\n";
		s += "\t True count: "+truePos[bestRateIndex]+", True rate: "+
			 TPR[bestRateIndex]+"\n";
		s += "\t False count: "+falsePos[bestRateIndex]+", False rate: "+
			 FPR[bestRateIndex]+"\n";
		
		s += "The best threshold with respect to counts is: "+thresh[bestCountIndex]+" -->"+"\n";
		s += "\t True count: "+truePos[bestCountIndex]+", True Rate: "+
		   	 TPR[bestCountIndex]+"\n";
		s += "\t False count: "+falsePos[bestCountIndex]+", False rate: "+
		  	 FPR[bestCountIndex]+"\n";
		
		s += "The threshold with respect to the ratio of positives to negatives is: "+
			 optimumRatioThresh+" -->"+"\n";
		s += "\t True count: "+optimumRatioTruePos+", True rate:"
		   + optimumRatioTPR+"\n";
		s += "\t False count: "+optimumRatioFalsePos+", False rate: "+optimumRatioFPR;

		
		return s;
	}
	
	/**
	 * Find the best rate (True Positive Rate - False Positive Rate) 
	 */
	private void findBestRate()
	{		
		int index = 0;
		int total = thresh.length;
		// Starting at -1 means the first index is always taken, since TPR+(1-FPR) is at least 0
		// for rates in 0..1. The strict comparison keeps the earliest index on ties. For example,
		// TPR 0.8 with FPR 0.1 scores 1.7.
		double bestRate = -1;
		
		for(int i = 0; i < total; i ++)
		{
			//primitive formula, may be extended
			if(bestRate < (TPR[i] + (1-FPR[i])))
			{
				bestRate = (TPR[i] + (1-FPR[i]));
				index = i;
			}
		}

		bestRateIndex = index;
	}
	
	/**
	 * Get the best count (True Positives - False Positive with respect to the thresholds)
	 */
	private void findBestCount()
	{		
		int index = 0;
		int total = thresh.length;
		// The score is true positives plus true negatives. For example, tp 40, fp 5 and totalNeg
		// 50 score 85. Ties keep the earliest index.
		int bestCount = -1;
		
		for(int i = 0; i < total; i ++)
		{
			//primitive formula, may be extended
			if(bestCount < (truePos[i] + (totalNeg - falsePos[i])))
			{
				bestCount = (truePos[i] + (totalNeg - falsePos[i]));
				index = i;
			}
		}

		bestCountIndex = index;	
	}
	
	/**
	 * Calculate the approximate area underneath the ROC curve.
	 * 
	 * @return the approximate area
	 */
	private double computeAreaUnderROC() 
	{
		double AUC = 0;
		
		for(int i = 0; i < FPR.length-1; i ++)
		{
			double currFPR = FPR[i];
			double nextFPR = FPR[i+1];
			double nextTPR = TPR[i+1];
			
			// Each step adds a rectangle using the TPR of the next point. FPR 1.0 then 0.5 with a
			// next TPR of 0.9 adds 0.45. The area is positive only when FPR decreases along the
			// arrays.
			AUC += nextTPR*(currFPR - nextFPR);
		}
		return AUC;
	}
}
