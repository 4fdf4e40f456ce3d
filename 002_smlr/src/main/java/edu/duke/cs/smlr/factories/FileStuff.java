package edu.duke.cs.smlr.factories;

import edu.duke.cs.smlr.util.HaltingException;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Opens the files the program writes.
 */
public class FileStuff {

	/**
	 * @return a writer on the file, which is created or emptied
	 */
	public static PrintWriter output(String fileName) {
		try {
			return new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
		} catch (IOException e) {
			throw new HaltingException("Cannot write to " + fileName + ": " + e.getMessage());
		}
	}
}
