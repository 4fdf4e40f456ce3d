/*
 * Labels each row 1 when the first column of the inherited probabilities is above 0.9, otherwise
 * 2; the loop writes 0 or 1 and the final add of 1 shifts these up.
 */
package edu.duke.cs.smlr.learn.classifiers;

import edu.duke.cs.smlr.factories.MatrixFactory;
import edu.duke.cs.smlr.learn.interfaces.IClassifier;
import edu.duke.cs.smlr.learn.interfaces.IMatrix;

public class BiasedClassifier extends DefaultClassifier implements IClassifier {

	public IMatrix classifications(IMatrix x, IMatrix w) {
		IMatrix temp = probabilities(x, w);
		IMatrix ans = MatrixFactory.makeMatrix(temp.numRows(), 1);
		for (int i = 0; i < temp.numRows(); i++) {
			if (temp.get(i, 0) > 0.9) {
				ans.set(0.0, i, 0);
			} else {
				ans.set(1.0, i, 0);
			}
		}
		return ans.add(1.0);
	}
}
