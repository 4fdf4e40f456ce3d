package edu.duke.cs.smlr.learn.interfaces;

import edu.duke.cs.smlr.util.DataPointMap;

import java.io.Serializable;
import java.util.AbstractList;

/**
 * generic matrix interface. It isn't the smallest interface. Some of
 * these functions seem a bit silly - because there is no interface standard in
 * Java that supports Streams like many of these functions do. However, because
 * so many functions operate on matrices, a streaming model would be unwieldy,
 * so the IMatrix interface is simply expanded. These functions were also expanded
 * from the most popular functions in the jama.Matrix and cern.colt.matrix.DoubleMatrix2D
 * classes.
 * 
 */
public interface IMatrix extends Cloneable, Serializable {
	// BASIC METHODS

	/**
	 * returns the number of rows in the data matrix.
	 * 
	 * @return Number of rows.
	 */
	int numRows();

	/**
	 * Returns the number of columns in the data matrix.
	 * 
	 * @return Number of columns.
	 */
	int numCols();

	/**
	 * returns the value at a zero-based position. not safe, therefore quick.
	 * @param row index of the row to return
	 * @param column index of the column to return
	 * @return value at a zero-based position
	 */
	double getQuick(int row, int column);

	/**
	 * sets the value at a zero-based position. not safe, therefore quick.
	 * @param value value to be set
	 * @param row index of the row where value will be set
	 * @param column index of the column where value will be set
	 */
	void setQuick(double value, int row, int column);
	
	/**
	 * return the element at the given row and column
	 * 
	 * @param row
	 * @param column
	 * @return
	 * @throws IndexOutOfBoundsException
	 */
	double get(int row, int column) throws IndexOutOfBoundsException;

	/**
	 * set the given value to the element given by row, col
	 * 
	 * @param value
	 * @param row
	 * @param column
	 * @throws IndexOutOfBoundsException
	 */
	void set(double value, int row, int column) throws IndexOutOfBoundsException;

	/**
	 * creates a new matrix of the appropriate type, given the number of rows
	 * and columns
	 * 
	 * @param rows
	 * @param cols
	 * @return
	 * @throws IllegalArgumentException
	 */
	IMatrix like(int rows, int cols) throws IllegalArgumentException;

	/**
	 * returns a copy of the matrix
	 * @return
	 */
	IMatrix like();

	/**
	 * assign a matrix's values to the matrix
	 * 
	 * @param source
	 * @throws IllegalArgumentException
	 */
	void assign(IMatrix source) throws IllegalArgumentException;

	/**
	 * returns the matrix in a 2d array
	 * 
	 * @return
	 */
	double[][] toArray();

	// CALCULATIONS

	/**
	 * find max row sum based on absolute values
	 * 
	 * @return
	 */
	int maxAbsRowSum();

	/**
	 * return a matrix of sums for each row
	 * 
	 * @return
	 */
	IMatrix rowSum();

	/**
	 * return a matrix of sums for each column
	 * 
	 * @return
	 */
	IMatrix columnSum();

	/**
	 * sum of all the values
	 * 
	 * @return a scalar
	 */
	double sum();

	/**
	 * creates a matrix which contains the mean (1 x numCols) of each column
	 * 
	 * @return 1 x numCols matrix containing column means
	 */
	IMatrix columnMean();

	/**
	 * creates a matrix which contains the std (1 x numCols) of each column
	 * 
	 * @return 1 x numCols matrix containing column standard deviations
	 */
	IMatrix columnStd();

	/**
	 * returns the index of the maximum value on each row (width 1 x 1, height
	 * numRows)
	 * 
	 * @return
	 */
	IMatrix maxIndices();

	/**
	 * returns the matrix containing only one column - that is, the
	 * maximum value in each row.
	 * @return
	 */
	IMatrix maxEachRow();

	/**
	 * sum of absolute values
	 * 
	 * @return
	 */
	double sumAbs();

	// output new matrices

	/**
	 * multiply each element by a scalar
	 * 
	 * @param factor
	 * @return
	 */
	IMatrix mult(double factor);

	/**
	 * add a scalar to each element
	 * 
	 * @param factor
	 * @return
	 */
	IMatrix add(double factor);

	/**
	 * raise each value by an exponent
	 * 
	 * @param exp
	 * @return
	 */
	IMatrix termPow(double exp);

	/**
	 * raise each value to the exponential function (e)
	 * 
	 * @return
	 */
	IMatrix exp();

	/**
	 * returns the log of each element
	 * 
	 * @return
	 */
	IMatrix log();

	/**
	 * calculate the matrix's 2-norm
	 * 
	 * @return
	 */
	double norm();

	/**
	 * invert the matrix
	 * 
	 * @return
	 * @throws UnsupportedOperationException
	 */
	IMatrix inverse() throws UnsupportedOperationException;

	/**
	 * calculate the transpose of this matrix and return it
	 * 
	 * @return transpose of matrix
	 */
	IMatrix transpose();

	/**
	 * multiply matrices together
	 * 
	 * @param m2
	 * @return
	 * @throws IllegalArgumentException
	 */
	IMatrix mult(IMatrix m2) throws IllegalArgumentException;

	/**
	 * add matrices together
	 * 
	 * @param m2
	 * @return
	 * @throws IllegalArgumentException
	 */
	IMatrix add(IMatrix m2) throws IllegalArgumentException;

	/**
	 * multiply a term by each other elementwise
	 * 
	 * @param m2
	 * @return
	 * @throws IllegalArgumentException
	 */
	IMatrix termMult(IMatrix m2) throws IllegalArgumentException;

	/**
	 * divide the term by the other elementwise
	 * 
	 * @param m2
	 * @return
	 * @throws IllegalArgumentException
	 */
	IMatrix termDiv(IMatrix m2) throws IllegalArgumentException;

	/**
	 * calculate the kronecker matrix multiplied between this and the other
	 * 
	 * @param mat2
	 * @return
	 */
	IMatrix kronecker(IMatrix mat2);

	/**
	 * copy the given portion to a new matrix. Half-open, so startCol:endCol is
	 * used, and startRow:endRow
	 * 
	 * @param startRow
	 * @param startCol
	 * @param endRow
	 * @param endCol
	 * @return
	 * @throws ArrayIndexOutOfBoundsException
	 */
	IMatrix chunk(int startRow, int startCol, int endRow, int endCol) throws ArrayIndexOutOfBoundsException;

	/**
	 * copy the given range of rows and columns to another matrix
	 * 
	 * @param rows
	 * @param cols
	 * @return
	 * @throws ArrayIndexOutOfBoundsException
	 */
	IMatrix chunk(AbstractList rows, AbstractList cols) throws ArrayIndexOutOfBoundsException;

	/**
	 * repeat the matrix, x amount of row and y amounts of columns
	 * 
	 * @param x
	 * @param y
	 * @return
	 * @throws IllegalArgumentException
	 */
	IMatrix repmat(int x, int y) throws IllegalArgumentException;

	/**
	 * if the matrix is a vector, return a matrix with the vector as the
	 * diagonal elements. If not a vector, instead return the diagonal elements
	 * as a vector
	 * 
	 * @return
	 */
	IMatrix diag();

	/**
	 * return the reshaped matrix
	 * 
	 * @param rows
	 * @param cols
	 * @return
	 */
	IMatrix reshape(int rows, int cols);

	/**
	 * Expand this matrix so it has originally specified remaining columns
	 * 
	 * @param columnsToInclude
	 * @param originalColumns
	 * @return
	 */
	IMatrix expand(AbstractList columnsToInclude, int originalColumns);

	// MY SPECIAL UTILITY FUNCTIONS

	/**
	 * return a deep clone of this matrix. No modifications to this should affect to
	 * the clone.
	 * @return a deep clone
	 */
	Object clone();

	/**
	 * return a deep clone of this matrix. Should do the same thing as clone. However this method does not
	 * throw an exception as does the clone() method.
	 * @return a deep clone
	 */
	IMatrix copy();
	
    /**
     * returns a view of the rectangular part of this matrix determined by ranges of rows and columns.
     * Changing the view's cells changes this matrix's cells and vice versa.
     * @param rows the rows to include in the view
     * @param columns the columns to include in the view
     * @return the view
     */
    IMatrix chunkView(AbstractList rows, AbstractList columns);

	/**
	 * print the matrix, giving it a civilized string format to make it easier to
	 * read
	 * 
	 * @return
	 */
	String toString(DataPointMap dpMap);
}
