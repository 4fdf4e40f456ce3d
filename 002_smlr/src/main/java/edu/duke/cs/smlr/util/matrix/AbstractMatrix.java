package edu.duke.cs.smlr.util.matrix;

import edu.duke.cs.smlr.learn.interfaces.IMatrix;
import edu.duke.cs.smlr.util.DataPointMap;

/**
 * Abstract matrix wrapper class with naive implementation of core methods.
 *
 */
public abstract class AbstractMatrix implements IMatrix {

    /**
     * Empty constructor
     */
    public AbstractMatrix() {
        this(0, 0);
    }

    /**
     * Constructor setting the size of the matrix.
     * @param r Number of rows.
     * @param c Number of columns.
     */
    private AbstractMatrix(int r, int c) {
    }

    /**
     * Copy constructor.
     * @param other Matrix to copy into new matrix.
     */
    public AbstractMatrix(IMatrix other) {
        this(other.numRows(), other.numCols());
        assign(other);
    }

    /**
     * Get the number of rows in the matrix.
     * @return Number of rows.
     */
    public abstract int numRows();

    /**
     * Get the number of columns in the matrix.
     * @return Number of columns.
     */
    public abstract int numCols();

    /**
     * Get the specified cell of the matrix.
     * @param r Row.
     * @param c Column.
     * @return Value of specified cell.
     */
    public abstract double getQuick(int r, int c);

    /**
     * Set the specified cell of the matrix.
     * @param d Value to set the cell.
     * @param r Row.
     * @param c Column.
     */
    public abstract void setQuick(double d, int r, int c);

    /**
     * Get the specified cell of the matrix.
     * @param r Row.
     * @param c Column.
     * @return Value of specified cell.
     */
    public double get(int r, int c) throws IndexOutOfBoundsException {
        if(r < 0 || c < 0 || r >= numRows() || c >= numCols()) throw new IndexOutOfBoundsException("[" + r + ", " + c + "]");
        return getQuick(r, c);
    }

    /**
     * Set the specified cell of the matrix.
     * @param d Value to set the cell.
     * @param r Row.
     * @param c Column.
     */
    public void set(double d, int r, int c) throws IndexOutOfBoundsException {
        if(r < 0 || c < 0 || r >= numRows() || c >= numCols()) throw new IndexOutOfBoundsException("[" + r + ", " + c + "]");
        setQuick(d, r, c);
    }

    /**
     * Clone the matrix.
     * @return A copy of the matrix.
     */
    public Object clone() {
        return copy();
    }

    /**
     * Copy the matrix.
     * @return A copy of the matrix.
     */
    public IMatrix copy() {
        IMatrix ans = like();
        for(int i = 0; i < numRows(); i++) {
            for(int j = 0; j < numCols(); j++) {
                ans.set(get(i, j), i, j);
            }
        }
        return ans;
    }

    /**
     * Create an empty matrix of the same type as the matrix.
     * @param r Number of rows.
     * @param c Number of columns.
     * @return Empty matrix of correct type.
     */
    public abstract IMatrix like(int r, int c);

    /**
     * Create an empty matrix of the same type and size as the matrix.
     * @return Empty matrix of correct type.
     */
    public IMatrix like() {
        return like(numRows(), numCols());
    }

    /**
     * Uses set to assign values into this matrix from another matrix.
     * @param other Source matrix.
     */
    public void assign(IMatrix other) throws IllegalArgumentException {
        if(other.numRows() != numRows() || other.numCols() != numCols()) {
            throw new IllegalArgumentException("Matrix sizes do not match");
        }
        for(int i = 0; i < numRows(); i++) {
            for(int j = 0; j < numCols(); j++) {
                set(other.get(i, j), i, j);
            }
        }

    }

    /**
     * Returns a 2D array containing the matrix.
     * @return 2D array containing the matrix.
     */
    public double[][] toArray() {
        double[][] ans = new double[numRows()][numCols()];
        for(int i = 0; i < numRows(); i++) {
            for(int j = 0; j < numCols(); j++) {
                ans[i][j] = get(i, j);
            }
        }
        return ans;
    }

    /**
     * Returns a human-readable String of the matrix.
     * @return Matrix String.
     */
    public String toString() {
        String ans = "";
        String temp = "";
        boolean add = false;
        for(int i = 0; i < numRows(); i++) {
            temp = "";
            add = false;
            for(int j = 0; j < numCols(); j++) {
                if(Math.abs(get(i, j)) > 0) {
                    add = true;
                }
                temp += " " + Double.toString(get(i, j));
            }
            if(add)    ans += Integer.toString(i+1) + " :" + temp + "\n";
        }

        return ans;
    }

    /**
     * Returns a human-readable String of the matrix.
     * @param map Map of indices to index IDs.
     * @return Matrix String.
     */
    public String toString(DataPointMap map) {
        String ans = "";
        String temp = "";
        boolean add = false;
        for(int i = 0; i < numRows(); i++) {
            temp = "";
            add = false;
            for(int j = 0; j < numCols(); j++) {
                if(Math.abs(get(i, j)) > 0) {
                    add = true;
                }
                temp += " " + Double.toString(get(i, j));
            }
            if(add)    ans += (map.getOriginalDataPoint(new Integer(i))+1) + " :" + temp + "\n";
        }

        return ans;
    }
}
