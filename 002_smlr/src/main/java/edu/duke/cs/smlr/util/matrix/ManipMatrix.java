package edu.duke.cs.smlr.util.matrix;

import edu.duke.cs.smlr.learn.interfaces.IMatrix;

import java.util.AbstractList;

/**
 * Abstract matrix wrapper class for creation of a matrix.
 * Methods for manipulating this matrix.
 *
 */
public abstract class ManipMatrix extends MathMatrix implements IMatrix {

    /**
     * Empty constructor
     */
    public ManipMatrix() {
    }

    /**
     * Copy constructor.
     * @param other Matrix to copy into new matrix.
     */
    public ManipMatrix(IMatrix other) {
        super(other);
    }

    /**
     * Constructor setting the size of the matrix.
     * @param r Number of rows.
     * @param c Number of columns.
     */
    private ManipMatrix(int r, int c) {
    }

    /**
     * Extract part of the matrix and return it as a new matrix
     * @param startRow The starting row to be extracted.
     * @param startCol The starting column to be extracted.
     * @param endRow The ending row to be extracted. (exclusive)
     * @param endCol The ending column to be extracted. (exclusive)
     * @return A chunk of the matrix defined by the indices.
     */
    public IMatrix chunk(int startRow, int startCol, int endRow, int endCol) throws ArrayIndexOutOfBoundsException {
        if(startRow < 0 || startCol < 0 || endRow > numRows() || endCol > numCols())  throw new ArrayIndexOutOfBoundsException("Bad indices passed to chunk: {" + startRow + ", " + startCol + ", " + endRow + ", " + endCol + "} with size {" + numRows() +", " + numCols() + "}");
        IMatrix ans = like(endRow - startRow, endCol - startCol);
        for(int i = 0; i < ans.numRows(); i++) {
            for(int j = 0; j < ans.numCols(); j++) {
                ans.set(get(i+startRow, j+startCol), i, j);
            }
        }
        return ans;
    }

    /**
     * Extract part of the matrix and return it as a new matrix
     * @param rowIndices The rows to be extracted.
     * @param colIndices The columns to be extracted.
     * @return A chunk of the matrix defined by the indices.
     */
    public IMatrix chunk(AbstractList rowIndices, AbstractList colIndices) throws ArrayIndexOutOfBoundsException {
        IMatrix ans = like(rowIndices.size(), colIndices.size());
        for(int k = 0; k < rowIndices.size(); k++) {
            int rindex = ((Integer)rowIndices.get(k)).intValue();
            for(int i = 0; i < colIndices.size(); i++) {
                int cindex = ((Integer)colIndices.get(i)).intValue();
                ans.set(get(rindex, cindex), k, i);
            }
        }
        return ans;
    }

    /**
     * Create a view of part of the matrix instead of returning a chunk.
     * @param rowIndices Indices of rows to be viewed.
     * @param colIndices Indices of columns to be viewed.
     * @return A chunked view of the matrix.
     */
    public IMatrix chunkView(AbstractList rowIndices, AbstractList colIndices) {
        final IMatrix finalThis = this;
        return new CernMatrix() {
            private Integer[] rows = (Integer[])rowIndices.toArray(new Integer[0]);
            private Integer[] cols = (Integer[])colIndices.toArray(new Integer[0]);

            public IMatrix transpose() {
                throw new UnsupportedOperationException("Can't transpose this matrix");
            }

            public IMatrix inverse()  {
                throw new UnsupportedOperationException("Can't transpose this matrix");
            }

            public int numRows() {
                return rows.length;
            }

            public int numCols() {
                return cols.length;
            }

            public double getQuick(int r, int c) {
                return finalThis.getQuick(rows[r], cols[c]);
            }
        };
    }

    /**
     * Creates a matrix of the same type with a specified number of copies of the matrix.
     * @param r The number of times to create copies of the matrix row-wise.
     * @param c The number of times to create copies of the matrix column-wise.
     * @return A repeated matrix.
     */
    public IMatrix repmat(int r, int c) throws IllegalArgumentException {
        if(r < 0 || c < 0) throw new IllegalArgumentException("Bad size arguments passed to repmat");

        int myr = numRows();
        int myc = numCols();
        IMatrix ans = like(r * myr, c * myc);

        for(int i = 0; i < r * myr; i++) {
            for(int j = 0; j < c * myc; j++) {
                ans.set(get(i%myr, j%myc), i, j);
            }
        }
        return ans;

    }

    /**
     * Converts a vector to a diagonal matrix, or converts the diagonal vector of a matrix to a diagonal matrix.
     * @return A diagonal matrix.
     */
    public IMatrix diag() {
        IMatrix ans = null;
        if(numRows() > 1) {
            ans = like(numRows(), numRows());
            for(int k = 0; k < numRows(); k++) ans.set(get(k, numCols() > 1 ? k : 0), k, k);

        }
        else if(numCols() > 1) {
            ans = like(numCols(), numCols());
            for(int k = 0; k < numCols(); k++) ans.set(get(0,k), k, k);
        }
        else {
            ans = (IMatrix)clone();
        }

        return ans;

    }

    /**
     * Reshapes the matrix to be a new size.
     * @param r The row size of the new matrix.
     * @param c The column size of the new matrix.
     * @return A reshaped matrix.
     */
    public IMatrix reshape(int r, int c) {
        if(r*c != numRows()*numCols()) throw new IllegalArgumentException("Bad size passed to reshape");
        IMatrix ans = like(r, c);
        int currx = 0;
        int curry = 0;
        for(int k = 0; k < numCols(); k++) {
            for(int l = 0; l < numRows(); l++) {
                ans.set(get(l,k), curry, currx);
                if(++curry >= r) {
                    curry = 0;
                    currx++;
                }
                if(currx >= c)
                    currx = 0;
            }
        }
        return ans;


    }

    /**
     * Returns a matrix where the rows in a column of length 1 are expanded to represent the values of all the possible entities.
     * @param indices The indices to be expanded.
     * @param maxIndex The maximum value of the indices (total number of entities).
     * @return An expanded matrix .
     */
    public IMatrix expand(AbstractList indices, int maxIndex) {
        int stopIndex;
        double stopValue;
        int current = 0;
        int numElem = indices.size();
        IMatrix ans = like(maxIndex, 1);

        for(int k = 0; k < maxIndex; k++) {

            if(current == numElem) {
                stopIndex = maxIndex;
                stopValue = 0.0;
            }
            else {
                stopIndex = ((Integer)indices.get(current)).intValue();
                stopValue = get(current, 0);
            }

            while(k < stopIndex) {
                ans.set(0.0, k++, 0);
            }

            if(k != maxIndex) ans.set(stopValue, k, 0);
            current++;

        }
        return ans;

    }

}
