package edu.duke.cs.smlr.util.matrix;

import edu.duke.cs.smlr.learn.interfaces.IMatrix;

/**
 * Abstract matrix wrapper class for creation of a matrix.
 * Sums, statistics and element-wise operations of this matrix. The element-wise operations
 * change the matrix itself and return it.
 *
 */
public abstract class SimpleMatrix extends AbstractMatrix implements IMatrix {

    /**
     * Empty constructor
     */
    public SimpleMatrix() {
    }

    /**
     * Copy constructor.
     * @param other Matrix to copy into new matrix.
     */
    public SimpleMatrix(IMatrix other) {
        super(other);
    }

    /**
     * Finds the row whose absolute values have the largest sum.
     * @return Index of that row.
     */
    public int maxAbsRowSum() {
        int ans = 0;
        double max = -1;
        for(int i = 0; i < numRows(); i++) {
            double s = 0;
            for(int j = 0; j < numCols(); j++) s += Math.abs(getQuick(i, j));
            if(s > max) {
                max = s;
                ans = i;
            }
        }
        return ans;
    }

    /**
     * @return Column of the sum of each row.
     */
    public IMatrix rowSum() {
        IMatrix ans = like(numRows(), 1);
        for(int i = 0; i < numRows(); i++) {
            for(int j = 0; j < numCols(); j++) ans.setQuick(ans.getQuick(i, 0) + getQuick(i, j), i, 0);
        }
        return ans;
    }

    /**
     * @return Row of the sum of each column.
     */
    public IMatrix columnSum() {
        IMatrix ans = like(1, numCols());
        for(int i = 0; i < numRows(); i++) {
            for(int j = 0; j < numCols(); j++) ans.setQuick(ans.getQuick(0, j) + getQuick(i, j), 0, j);
        }
        return ans;
    }

    /**
     * @return Sum of all the values.
     */
    public double sum() {
        double s = 0;
        for(int i = 0; i < numRows(); i++) {
            for(int j = 0; j < numCols(); j++) s += getQuick(i, j);
        }
        return s;
    }

    /**
     * @return Row of the mean of each column.
     */
    public IMatrix columnMean() {
        return columnSum().mult(1.0 / numRows());
    }

    /**
     * @return Row of the sample standard deviation of each column (0 for a single row).
     */
    public IMatrix columnStd() {
        IMatrix mean = columnMean();
        IMatrix ans = like(1, numCols());
        if(numRows() < 2) return ans;
        for(int j = 0; j < numCols(); j++) {
            double s = 0;
            for(int i = 0; i < numRows(); i++) {
                double d = getQuick(i, j) - mean.getQuick(0, j);
                s += d * d;
            }
            ans.setQuick(Math.sqrt(s / (numRows() - 1)), 0, j);
        }
        return ans;
    }

    /**
     * @return Column of the zero-based index of each row's maximum (the first one on ties).
     */
    public IMatrix maxIndices() {
        IMatrix ans = like(numRows(), 1);
        for(int i = 0; i < numRows(); i++) {
            int best = 0;
            for(int j = 1; j < numCols(); j++) {
                if(getQuick(i, j) > getQuick(i, best)) best = j;
            }
            ans.setQuick(best, i, 0);
        }
        return ans;
    }

    /**
     * @return Column of each row's maximum.
     */
    public IMatrix maxEachRow() {
        IMatrix index = maxIndices();
        IMatrix ans = like(numRows(), 1);
        for(int i = 0; i < numRows(); i++) ans.setQuick(getQuick(i, (int)index.getQuick(i, 0)), i, 0);
        return ans;
    }

    /**
     * @return Sum of the absolute values.
     */
    public double sumAbs() {
        double s = 0;
        for(int i = 0; i < numRows(); i++) {
            for(int j = 0; j < numCols(); j++) s += Math.abs(getQuick(i, j));
        }
        return s;
    }

    /**
     * Multiplies each element by a factor.
     * @return The modified matrix.
     */
    public IMatrix mult(double factor) {
        for(int i = 0; i < numRows(); i++) {
            for(int j = 0; j < numCols(); j++) setQuick(getQuick(i, j) * factor, i, j);
        }
        return this;
    }

    /**
     * Adds a value to each element.
     * @return The modified matrix.
     */
    public IMatrix add(double value) {
        for(int i = 0; i < numRows(); i++) {
            for(int j = 0; j < numCols(); j++) setQuick(getQuick(i, j) + value, i, j);
        }
        return this;
    }

    /**
     * Raises each element to a power.
     * @return The modified matrix.
     */
    public IMatrix termPow(double power) {
        for(int i = 0; i < numRows(); i++) {
            for(int j = 0; j < numCols(); j++) setQuick(Math.pow(getQuick(i, j), power), i, j);
        }
        return this;
    }

    /**
     * Takes the exponential of each element.
     * @return The modified matrix.
     */
    public IMatrix exp() {
        for(int i = 0; i < numRows(); i++) {
            for(int j = 0; j < numCols(); j++) setQuick(Math.exp(getQuick(i, j)), i, j);
        }
        return this;
    }

    /**
     * Takes the natural logarithm of each element.
     * @return The modified matrix.
     */
    public IMatrix log() {
        for(int i = 0; i < numRows(); i++) {
            for(int j = 0; j < numCols(); j++) setQuick(Math.log(getQuick(i, j)), i, j);
        }
        return this;
    }

    /**
     * @return Euclidean norm of all the values.
     */
    public double norm() {
        return Math.sqrt(copy().termPow(2.0).sum());
    }
}
