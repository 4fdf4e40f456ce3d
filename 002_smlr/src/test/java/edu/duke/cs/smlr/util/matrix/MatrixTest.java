/*
 * Checks that both IMatrix implementations copy an existing matrix value for value, and that diag
 * keeps a square matrix's diagonal and spreads a column vector onto a diagonal.
 */
package edu.duke.cs.smlr.util.matrix;

import static org.junit.Assert.assertArrayEquals;

import edu.duke.cs.smlr.learn.interfaces.IMatrix;

import org.junit.Test;

public class MatrixTest {

	private static IMatrix matrix(double[][] values) {
		// The column count comes from the first row, so values must be rectangular and non-empty.
		IMatrix m = new CernMatrix(values.length, values[0].length);
		for (int i = 0; i < values.length; i++)
			for (int j = 0; j < values[0].length; j++) m.set(values[i][j], i, j);
		return m;
	}

	@Test
	public void copyConstructorsHoldTheSameValues() {
		double[][] values = {{1, 2, 3}, {4, 5, 6}};
		assertArrayEquals(values, new CernMatrix(matrix(values)).toArray());
		assertArrayEquals(values, new ArrayMatrix(matrix(values)).toArray());
	}

	@Test
	public void diagKeepsTheDiagonalOfASquareMatrixAndSpreadsAVector() {
		assertArrayEquals(new double[][] {{1, 0}, {0, 4}}, matrix(new double[][] {{1, 2}, {3, 4}}).diag().toArray());
		assertArrayEquals(new double[][] {{5, 0}, {0, 6}}, matrix(new double[][] {{5}, {6}}).diag().toArray());
	}
}
