package edu.duke.cs.smlr.util;

/**
 * Stops a run that cannot go on, such as one whose data file is in a bad format. It is unchecked,
 * so it passes through the reading and learning code to the panel or command that started it.
 */
public class HaltingException extends RuntimeException {

	public HaltingException(String message) {
		super(message);
	}
}
