package edu.duke.cs.smlr.util;

/**
 * Names of the numeric codes the GUI stores, as written in a settings line.
 */
public class Constants
{
	/**
	 * @return the settings-file name of the behaviour, k-fold randomization, kernel, prior or
	 * update rule code, the inverse of Graphical.loadSettings
	 */
	public static String toString(int code)
	{
		switch(code)
		{
			case 12: return "testontraining";
			case 22: return "testontesting";
			case 32: return "kfoldtest";
			case 42: return "loocv";
			case 52: return "unlabeled";
			case 100: return "random";
			case 103: return "ratiorandom";
			case 105: return "inplace";
			case 20: return "direct";
			case 30: return "linear";
			case 40: return "polynomial";
			case 10: return "rbf";
			case 50: return "cosine";
			case 15: return "laplacian";
			case 25: return "gaussian";
			case 35: return "none";
			case 17: return "component";
			case 27: return "noncomponent";
			default: return "unknown";
		}
	}
}
