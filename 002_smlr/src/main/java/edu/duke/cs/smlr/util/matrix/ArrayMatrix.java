package edu.duke.cs.smlr.util.matrix;

import edu.duke.cs.smlr.learn.interfaces.IMatrix;

import java.io.Serializable;

/**
 * Matrix wrapper class for creation of a matrix of doubles.
 *
 */
public class ArrayMatrix extends ManipMatrix implements IMatrix, Cloneable, Serializable {

    /**
     * Array of doubles representing matrix.
     */
    protected double[][] elements;

    /**
     * Indicator if matrix is transposed.
     */
    protected boolean transposed;

    /**
     * Indicator if matrix is a chunk of larger matrix.
     */
    protected boolean chunked;

    /**
     * Rows of the matrix.
     */
    protected int rows;

    /**
     * Columns of the matrix.
     */
    protected int columns;

    /**
     * Empty constructor
     */
    public ArrayMatrix() {
    }

    /**
     * Copy constructor.
     * @param other Matrix to copy into new matrix.
     */
    public ArrayMatrix(IMatrix other) {
        this(other.numRows(), other.numCols());
        assign(other);
    }

    /**
     * Constructor setting the size of the matrix.
     * @param r Number of rows.
     * @param c Number of columns.
     */
    public ArrayMatrix(int r, int c) {
        elements = new double[r][c];
        transposed = false;
        chunked = false;
        rows = r;
        columns = c;
    }

    /**
     * Toggles the transposition of the matrix; a transposed matrix will give the value of (i,j) when asked for (j,i).
     * @return The modified matrix.
     */
    public IMatrix transpose() {
        transposed = !transposed;
        return this;
    }

    /**
     * Get the number of rows in the matrix.
     * @return Number of rows.
     */
    public int numRows() {
        return transposed ? columns : rows;
    }

    /**
     * Get the number of columns in the matrix.
     * @return Number of columns.
     */
    public int numCols() {
        return transposed ? rows : columns;
    }

    /**
     * Get the specified cell of the matrix.
     * @param r Row.
     * @param c Column.
     * @return Value of specified cell.
     */
    public double getQuick(int r, int c) {
        return transposed ? elements[c][r] : elements[r][c];
    }

    /**
     * Set the specified cell of the matrix.
     * @param d Value to set the cell.
     * @param r Row.
     * @param c Column.
     */
    public void setQuick(double d, int r, int c) {
        if(transposed) elements[c][r] = d;
        else elements[r][c] = d;
    }

    /**
     * Create an empty matrix of the correct type.
     * @param r Number of rows.
     * @param c Number of columns.
     * @return Empty matrix of correct type.
     */
    public IMatrix like(int r, int c) {
        return new ArrayMatrix(r, c);
    }

    /**
     * Inverse not supported for ArrayMatrix.
     * @return None
     */
    public IMatrix inverse()  {
        throw new UnsupportedOperationException("Won't work");
    }
}
