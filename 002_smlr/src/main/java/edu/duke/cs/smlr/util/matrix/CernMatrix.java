package edu.duke.cs.smlr.util.matrix;

import cern.colt.matrix.DoubleMatrix2D;
import cern.colt.matrix.impl.DenseDoubleMatrix2D;
import cern.colt.matrix.linalg.Algebra;

import edu.duke.cs.smlr.learn.interfaces.IMatrix;

import java.io.Serializable;

/**
 * Matrix wrapper class for creation of a Cern matrix.
 *
 */
public class CernMatrix extends ManipMatrix implements IMatrix, Cloneable, Serializable {

    /**
     * The Cern matrix wrapped by the CernMatrix.
     */
    protected DoubleMatrix2D matrix;

    /**
     * Empty constructor
     */
    public CernMatrix() {
    }

    /**
     * Copy constructor.
     * @param other Matrix to copy into new matrix.
     */
    public CernMatrix(IMatrix other) {
        this(other.numRows(), other.numCols());
        assign(other);
    }

    /**
     * Constructor setting the size of the matrix.
     * @param r Number of rows.
     * @param c Number of columns.
     */
    public CernMatrix(int r, int c) {
        matrix = new DenseDoubleMatrix2D(r, c);
    }

    /**
     * Toggles the transposition of the matrix; a transposed matrix will give the value of (i,j) when asked for (j,i).
     * @return The modified matrix.
     */
    public IMatrix transpose() {
        matrix = matrix.viewDice();
        return this;
    }

    /**
     * Get the number of rows in the matrix.
     * @return Number of rows.
     */
    public int numRows() {
        return matrix.rows();
    }

    /**
     * Get the number of columns in the matrix.
     * @return Number of columns.
     */
    public int numCols() {
        return matrix.columns();
    }

    /**
     * Get the specified cell of the matrix.
     * @param r Row.
     * @param c Column.
     * @return Value of specified cell.
     */
    public double getQuick(int r, int c) {
        return matrix.getQuick(r, c);
    }

    /**
     * Set the specified cell of the matrix.
     * @param d Value to set the cell.
     * @param r Row.
     * @param c Column.
     */
    public void setQuick(double d, int r, int c){
        matrix.setQuick(r, c, d);
    }

    /**
     * Create an empty matrix of the correct type.
     * @param r Number of rows.
     * @param c Number of columns.
     * @return Empty matrix of correct type.
     */
    public IMatrix like(int r, int c) {
        return new CernMatrix(r, c);
    }

    /**
     * Inverts the matrix
     * @return The modified matrix.
     */
    public IMatrix inverse()  {
        matrix.assign(Algebra.DEFAULT.inverse(matrix));
        return this;
    }
}
