package edu.duke.cs.smlr.util.matrix;

import edu.duke.cs.smlr.learn.interfaces.IMatrix;

/**
 * Matrix wrapper class for creation of a matrix.
 * Methods for doing math with this matrix.
 *
 */
public abstract class MathMatrix extends SimpleMatrix implements IMatrix {

    /**
     * Index function of the matrix - row or column based.
     */
    protected int iDF = 0;

    /**
     * Empty constructor
     */
    public MathMatrix() {
    }

    /**
     * Copy constructor.
     * @param other Matrix to copy into new matrix.
     */
    public MathMatrix(IMatrix other) {
        super(other);
    }

    /**
     * Constructor setting the size of the matrix.
     * @param r Number of rows.
     * @param c Number of columns.
     */
    private MathMatrix(int r, int c) {
    }

    /**
     * Inverts the matrix
     * @return The modified matrix.
     */
    public abstract IMatrix inverse()  throws UnsupportedOperationException;

    /**
     * Toggles the transposition of the matrix; a transposed matrix will give the value of (i,j) when asked for (j,i).
     * @return The modified matrix.
     */
    public abstract IMatrix transpose();

    /**
     * Multiplies the matrix by another matrix into a new matrix.
     * @return The product matrix.
     */
    public IMatrix mult(IMatrix other) throws IllegalArgumentException {
        if(numCols() != other.numRows()) {
            throw new IllegalArgumentException("Dimension error in matrix multiplication");
        }
        IMatrix ans = like(numRows(), other.numCols());
        double tempSum;

        for(int i = 0; i < ans.numRows(); i++) {
            for(int j = 0; j < ans.numCols(); j++) {
                tempSum = 0.0;
                for(int k = 0; k < numCols(); k++) {
                    tempSum = tempSum + getQuick(i, k) * other.getQuick(k, j);
                }
                ans.setQuick(tempSum, i, j);
            }
        }

        return ans;
    }

    /**
     * Modifies the matrix by adding another matrix to it.
     * @return The modified matrix.
     */
    public IMatrix add(IMatrix other) throws IllegalArgumentException {
        if(numRows() != other.numRows() || numCols() != other.numCols()) {
            throw new IllegalArgumentException("Dimension error in matrix addition, " + numRows() + " != " + other.numRows() + " or " + numCols() + " != " + other.numCols());
        }
        for(int i = 0; i < numRows(); i++) {
            for(int j = 0; j < numCols(); j++) {
                setQuick(getQuick(i, j) + other.getQuick(i, j), i, j);
            }
        }

        return this;
    }

    /**
     * Multiplies each element of the matrix by the associated element in another matrix.
     * @return The modified matrix.
     */
    public IMatrix termMult(IMatrix other) throws IllegalArgumentException {
        if(numRows() != other.numRows() || numCols() != other.numCols()) {
            throw new IllegalArgumentException("Dimension error in matrix addition");
        }
        for(int i = 0; i < numRows(); i++) {
            for(int j = 0; j < numCols(); j++) {
                setQuick(getQuick(i, j) * other.getQuick(i, j), i, j);
            }
        }
        return this;
    }

    /**
     * Divides each element of the matrix by the associated element in another matrix.
     * @return The modified matrix.
     */
    public IMatrix termDiv(IMatrix other) throws IllegalArgumentException {
        if(numRows() != other.numRows() || numCols() != other.numCols()) {
            throw new IllegalArgumentException("Dimension error in matrix addition");
        }
        for(int i = 0; i < numRows(); i++) {
            for(int j = 0; j < numCols(); j++) {
                setQuick(getQuick(i, j) / other.getQuick(i, j), i, j);
            }
        }
        return this;
    }

    /**
     * Creates a new matrix which is the Kronecker product of this matrix and another.
     * @return Kronecker product matrix.
     */
    public IMatrix kronecker(IMatrix other) {
        IMatrix ans = like(numRows() * other.numRows(), numCols() * other.numCols());
        for(int i = 0; i < ans.numRows(); i++) {
            for(int j = 0; j < ans.numCols(); j++) {
                ans.setQuick(getQuick(i / other.numRows(), j / other.numCols()) * other.getQuick(i % other.numRows(), j % other.numCols()), i, j);
            }
        }

        return ans;
    }
}
