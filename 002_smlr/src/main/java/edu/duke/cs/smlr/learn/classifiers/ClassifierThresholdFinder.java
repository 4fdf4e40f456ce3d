package edu.duke.cs.smlr.learn.classifiers;

import edu.duke.cs.smlr.learn.interfaces.IMatrix;
import edu.duke.cs.smlr.learn.results.ROCResults;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * a class for automatically finding a threshold for classification based on a number of
 * optimization criteria, such as an ROC plot.
 */
public class ClassifierThresholdFinder {
    /**
     * default constructor (nothing done yet, stateless class)
     */
    public ClassifierThresholdFinder() {}
    
    /**
     * generate an ROC plot (or graph) for the given predictions and class labels.
     * Also, report the classification counts for the class prior optimization
     * method - that is, count the predictions at or above
     * (numPos/numTotal) as positive, and the rest negative
     * 
     * The result holds, for each threshold, the true and false positive counts
     * and rates. At index 0 is a trivial case - threshold is 0, TPR and FPR are both 1
     * 
     * @param probs Algorithm's predictions of each point
     * @param classes true values of each point (note that this will break if the
     * predictions are *not* probabilities)
     * @param whichCol the column that indicates a hit.  defaults to 2
     * @return the computed ROC curve and details of the optimum ratio (e.g. class prior
     * optimality)
     */
    public ROCResults generateROC(IMatrix probs, IMatrix classes, int whichCol) {
    	
    	//make sure whichCol is 1 or 2
    	if (whichCol < 1 || whichCol > 2) {
    		// Any other value falls back to 2. whichCol is both the class label that counts as a
    		// hit and, minus one, the probability column read.
    		whichCol = 2;
    	}
    	
    	
    	//grab stride along N hit probabilities
        int totalPos = 0;
        int totalNeg = 0;
        int total = classes.numRows();
        // Both arrays are sized for every row, since either class may hold them all. Only the
        // first totalPos or totalNeg entries are filled, so sorts and scans stay within those
        // ranges.
        double[] posP = new double[total];
        double[] negP = new double[total];
        for (int i = 0; i < total; i++) {
            // The label is truncated to int before the comparison, so a stored 2.0 matches
            // whichCol 2.
            if ((int)classes.getQuick(i, 0) == whichCol) {
                posP[totalPos] = probs.getQuick(i, (whichCol-1));
                totalPos++;
            } else {
                negP[totalNeg] = probs.getQuick(i, (whichCol-1));
                totalNeg++;
            }
        }
        
        //sort all the included arrays!
        Arrays.sort(posP, 0, totalPos);
        Arrays.sort(negP, 0, totalNeg);
        //loop thorugh thresh vals, from low to high
        ArrayList threshes = new ArrayList();
        ArrayList trues = new ArrayList();
        ArrayList falses = new ArrayList();
        double thresh = 0.0;
        int numNeg = totalNeg;
        int numPos = totalPos;
        threshes.add(new Double(thresh));
        trues.add(new Integer(numPos));
        falses.add(new Integer(numNeg));
        
        // Pre-incremented so the first pass through the loop brings it back to totalPos and takes
        // posP[0] as the first threshold. With no positives, the loop never runs and only the
        // index-0 point is kept.
        numPos++; //take care of the extra...
        // Each pass raises the threshold to the smallest remaining positive probability. numNeg
        // then counts the negatives at or above it. The loop stops once a single positive remains,
        // so no point has zero true positives.
        while (numPos > 1) {
            //next threshold
            numPos--; //get rid of one pos - smallest one
            // Example: posP [0.3, 0.7] and negP [0.2, 0.5] give the points (0, 2, 2), (0.3, 2, 1)
            // and (0.7, 1, 0), as (threshold, tp, fp).
            thresh = posP[totalPos-numPos]; //new threshold
            //now also get rid of all negative samples with smaller probs
            while (numNeg > 0 && negP[totalNeg-numNeg] < thresh)
                numNeg--;
            //save these in results array
            threshes.add(new Double(thresh));
            trues.add(new Integer(numPos));
            falses.add(new Integer(numNeg));
            //the others with that thresh are counted, so skip them as thresholds
            while (numPos > 1 && posP[totalPos-(numPos-1)] == thresh)
                numPos--;
        }
        //now put all of these into more convenient forms - i.e. arrays!
        int s = threshes.size();
        double[] th = new double[s];
        int[] tp = new int[s];
        int[] fp = new int[s];
        double[] tpr = new double[s];
        double[] fpr = new double[s];
        for (int i = 0; i < s; i++) {
            th[i] = ((Double) threshes.get(i)).doubleValue();
            tp[i] = ((Integer) trues.get(i)).intValue();
            fp[i] = ((Integer) falses.get(i)).intValue();
            tpr[i] = (double) tp[i] / totalPos;
            fpr[i] = (double) fp[i] / totalNeg;
        }
        //and put everything into an ROC object and send it back
        ROCResults roc = new ROCResults(th, tp, fp, tpr, fpr, totalPos, totalNeg);
        
        //now take care of classifier prior - estimate it!
        double opthresh = (double) totalPos / total;
        //find num pos and neg, just for the results
        numPos=0;
        numNeg=0;
        // Class-prior threshold example: 30 positives among 100 rows give 0.3. Rows at or above
        // 0.3 are counted as predicted positive.
        for (int i = 0; i < totalPos; i++)
            if (posP[i] >= opthresh)
                numPos++;
        for (int i = 0; i < totalNeg; i++)
            if (negP[i] >= opthresh)
                numNeg++;
        
        roc.setOptimumRatio(opthresh, numPos, numNeg);
        
        return roc;
    }
}
