package edu.duke.cs.smlr.util;

import edu.duke.cs.smlr.factories.FileStuff;

import java.io.PrintWriter;
import java.util.HashMap;

/**
 * Collects named output strings and prints them to a log writer, a summary writer or both. Each
 * line is gated by an on/off flag stored under the same key. Both maps share one key space, so
 * every key string below must be distinct.
 */
public class OutputController 
{
	//Which file(s) a line is written to
	public static final int LOG        = 1;
	/**
	 * Targets are compared by equality, not as bit flags. Any type other than 1, 2 or 3 prints
	 * nowhere.
	 */
	public static final int SUMMARY    = 2;
	public static final int BOTH       = 3;

	//What specific information can be output
	public static final String LEARN_PROPERTY   = "lprop";
	public static final String KFOLD_PROPERTY   = "kprop";
	public static final String MODIFY_PROPERTY  = "mprop";
	public static final String TEST_PROPERTY    = "tprop";
	
	//Learn Details
	public static final String BEHAVIOR           = "behave";
	public static final String BASIS_USED         = "basis";
	public static final String TIME_ELAPSED       = "time";
	public static final String WEIGHTS            = "weights";
	public static final String ITERATIONS         = "iters";
	
	
	//Test Details
	public static final String CORRECT    = "correct";
	public static final String INCORRECT  = "incorrect";
	public static final String PERCENTAGE = "percent";
	public static final String MISCLASSIFICATIONS = "miss";
	public static final String PROBABILITIES      = "probs";
	public static final String CLASSIFICATIONS    = "classes";

	//K-Fold Details
	public static final String TOTAL_TIME_ELAPSED  = "totaltime";
	public static final String TOTAL_BASIS_USED    = "totalbasis";
	public static final String TOTAL_CORRECT       = "totalcorrect";
	public static final String TOTAL_INCORRECT     = "totalincorrect";
	public static final String TOTAL_PERCENTAGE    = "totalpercent";
	public static final String TOTAL_WEIGHTCOUNT   = "weightcount";
	public static final String AVERAGE_WEIGHTCOUNT = "avgcount";
	public static final String AVERAGE_WEIGHTS     = "avgweight";
	public static final String CONFUSION_MATRIX    = "confusion";
	public static final String ROC_CURVE           = "roc";
	
	//Map of all of the output data available
	private HashMap infoMap     = new HashMap();
	//Map of which outputs are printed
	private HashMap controlMap  = new HashMap();
	
	/**
	 * Both writers must be set through setFiles before any print, flush or checkError call, or
	 * those calls throw NullPointerException.
	 */
	private PrintWriter pwLog;
	private PrintWriter pwSum;

	public OutputController()
	{
		setDefaults();
	}

	public void setDefaults()
	{
		// Resets only the keys listed here; keys added through setControl keep their values.
		// Weights, probabilities, classifications, weight counts and average weights start
		// switched off.
		controlMap.put(LEARN_PROPERTY,  new Boolean(true));
		controlMap.put(KFOLD_PROPERTY,  new Boolean(true));
		controlMap.put(MODIFY_PROPERTY, new Boolean(true));
		controlMap.put(TEST_PROPERTY,   new Boolean(true));

		//Learn Details
		controlMap.put(BEHAVIOR,     new Boolean(true));
		controlMap.put(BASIS_USED,   new Boolean(true));
		controlMap.put(TIME_ELAPSED, new Boolean(true));
		controlMap.put(WEIGHTS,      new Boolean(false));
		controlMap.put(ITERATIONS,   new Boolean(true));
		
		//Test Details
		controlMap.put(CORRECT,    new Boolean(true));
		controlMap.put(INCORRECT,  new Boolean(true));
		controlMap.put(PERCENTAGE, new Boolean(true));
		controlMap.put(MISCLASSIFICATIONS, new Boolean(true));
		controlMap.put(PROBABILITIES,      new Boolean(false));
		controlMap.put(CLASSIFICATIONS,    new Boolean(false));
		
		//K-Fold Details
		controlMap.put(TOTAL_TIME_ELAPSED,   new Boolean(true));
		controlMap.put(TOTAL_BASIS_USED,     new Boolean(true));
		controlMap.put(TOTAL_CORRECT,        new Boolean(true));
		controlMap.put(TOTAL_INCORRECT,      new Boolean(true));
		controlMap.put(TOTAL_PERCENTAGE,     new Boolean(true));
		controlMap.put(TOTAL_WEIGHTCOUNT,    new Boolean(false));
		controlMap.put(AVERAGE_WEIGHTS,      new Boolean(false));
		controlMap.put(AVERAGE_WEIGHTCOUNT,  new Boolean(false));
		
		//Conclusions
		controlMap.put(CONFUSION_MATRIX, new Boolean(true));
		controlMap.put(ROC_CURVE, new Boolean(true));
	}
	
	//Open the log and summary files to output to; a null name leaves that file unchanged
	public void setFiles(String log, String sum)
	{
		if (log != null)
		{
			if (pwLog != null) pwLog.close();
			pwLog =  FileStuff.output(log);
		}
		if (sum != null)
		{
			if (pwSum != null) pwSum.close();
			pwSum =  FileStuff.output(sum);
		}
	}
	
	//Use a single file for both the log and the summary output
	public void setFiles(String output)
	{
		close();
		pwLog =  FileStuff.output(output);
		// Both targets share one writer, so a BOTH print writes each line once into this one
		// file.
		pwSum =  pwLog;
	}
	
	public void setControl(String key, boolean b)
	{
		controlMap.put(key, new Boolean(b));
	}
		
	//Store an output which might be printed later
	public void setOutput(String key, String str)
	{
		infoMap.put(key, str);
	}
	
	//Print the stored output for the key, if the key is enabled
	public void print(int type, String key)
	{
		// A key never put into controlMap gives null here and throws NullPointerException. A key
		// that is enabled but never stored through setOutput prints the word null.
		Boolean b = (Boolean)controlMap.get(key);
		if (b.booleanValue())
		{
			if (type == LOG || type == BOTH)
			{
				pwLog.println(infoMap.get(key));
			}
			if (type == SUMMARY || (type == BOTH && pwSum != pwLog))
			{
				pwSum.println(infoMap.get(key));
			}
		}
	}
	
	//Commit a string message to the output with corresponding key
	//which decides whether the line will be printed
	public void print(int type, String key, String str)
	{
		Boolean b = (Boolean)controlMap.get(key);
		if (b.booleanValue())
		{
			if (type == LOG || type == BOTH)
			{
				pwLog.println(str);
			}
			if (type == SUMMARY || (type == BOTH && pwSum != pwLog))
			{
				pwSum.println(str);
			}
		}
	}
	
	//Commit a string message to the output regardless of the control settings
	public void printManual(int type, String str)
	{
		if (type == LOG || type == BOTH)
		{
			pwLog.println(str);
		}
		if (type == SUMMARY || (type == BOTH && pwSum != pwLog))
		{
			pwSum.println(str);
		}
	}

	public void flush(int type)
	{
		if (type == LOG || type == BOTH)
		{
			pwLog.flush();
		}
		if (type == SUMMARY || type == BOTH)
		{
			pwSum.flush();
		}
	}
	
	public boolean checkError()
	{
		// PrintWriter does not throw when a write fails, so this is the only way to detect one. If
		// the log writer reports an error, the summary writer is not checked.
		return pwLog.checkError() || pwSum.checkError();
	}

	//Close the log and summary files
	public void close()
	{
		if (pwLog != null) pwLog.close();
		if (pwSum != null) pwSum.close();
	}
}
