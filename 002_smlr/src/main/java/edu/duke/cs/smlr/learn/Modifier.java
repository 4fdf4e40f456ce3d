package edu.duke.cs.smlr.learn;

import edu.duke.cs.smlr.learn.interfaces.IMatrix;
import edu.duke.cs.smlr.learn.properties.ModifyProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes the rows and columns a ModifyProperty deletes (zero-based indices) from data and class
 * matrices. The given matrices are left as they are.
 */
public class Modifier {

	public static IMatrix modifyData(IMatrix data, ModifyProperty mp) {
		return data.chunk(kept(data.numRows(), mp.getDeletedRows()), kept(data.numCols(), mp.getDeletedColumns()));
	}

	public static IMatrix modifyClasses(IMatrix classes, ModifyProperty mp) {
		return classes.chunk(kept(classes.numRows(), mp.getDeletedRows()), kept(classes.numCols(), new ArrayList()));
	}

	/**
	 * @return the indices below size that are not deleted, in order
	 */
	public static ArrayList kept(int size, List deleted) {
		ArrayList ans = new ArrayList();
		for (int i = 0; i < size; i++) {
			if (!deleted.contains(new Integer(i))) ans.add(new Integer(i));
		}
		return ans;
	}
}
