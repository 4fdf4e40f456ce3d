package edu.duke.cs.smlr.util;

/**
 * A settings line that lacks what a learning task needs, such as the training file or the
 * directory to save the results to.
 */
public class ArgumentFormatException extends Exception {

	public ArgumentFormatException(String message) {
		super(message);
	}
}
