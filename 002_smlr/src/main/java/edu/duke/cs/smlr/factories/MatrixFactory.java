package edu.duke.cs.smlr.factories;

import edu.duke.cs.smlr.learn.interfaces.IMatrix;
import edu.duke.cs.smlr.util.matrix.CernMatrix;

/**
 * Makes the matrices the program works with.
 */
public class MatrixFactory {

	/**
	 * @return a rows x cols matrix of zeros
	 */
	public static IMatrix makeMatrix(int rows, int cols) {
		return new CernMatrix(rows, cols);
	}
}
