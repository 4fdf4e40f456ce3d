package edu.duke.cs.smlr.util;

/**
 * Maps each row of a modified or fold matrix to its zero-based row in the original data file.
 */
public class DataPointMap {

	private int[] original;

	/**
	 * @param original the original row of each row, in order
	 */
	public DataPointMap(int[] original) {
		this.original = original;
	}

	/**
	 * @param rows rows of the matrix this map describes
	 * @return a map for the matrix made of the given rows of the matrix this map describes
	 */
	public DataPointMap subMap(int[] rows) {
		int[] ans = new int[rows.length];
		for (int i = 0; i < rows.length; i++) {
			ans[i] = original[rows[i]];
		}
		return new DataPointMap(ans);
	}

	public int getOriginalDataPoint(Integer row) {
		return original[row.intValue()];
	}
}
