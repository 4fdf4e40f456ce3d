package edu.duke.cs.smlr.util;

import edu.duke.cs.smlr.factories.MatrixFactory;
import edu.duke.cs.smlr.learn.interfaces.IMatrix;
import edu.duke.cs.smlr.learn.interfaces.IReader;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Reads a data file with one example per line and entries separated by spaces. The class column is
 * chosen by classChoice: -2 guesses between the first and last column, taking the one with fewer
 * distinct values; -10 is the first column, -20 the last, a number from 0 up the zero-based
 * column, and -100 means the data is unlabeled.
 */
public class AdaptiveReader implements IReader {

	private IMatrix X;
	private IMatrix Y;
	private ClassificationMap map;

	public AdaptiveReader() {
	}

	/**
	 * A reader that numbers the class labels with a map read before, such as the training data's,
	 * so that test data shares its class numbers.
	 */
	public AdaptiveReader(ClassificationMap map) {
		this.map = map;
	}

	public void read(String fileName) throws FileNotFoundException {
		read(fileName, -2);
	}

	public void read(String fileName, int classChoice) throws FileNotFoundException {
		ArrayList rows = new ArrayList();
		BufferedReader in = new BufferedReader(new FileReader(fileName));
		try {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (line.trim().length() == 0) continue;
				String[] row = line.trim().split("\\s+");
				if (!rows.isEmpty() && row.length != ((String[]) rows.get(0)).length) {
					throw new HaltingException("Line " + (rows.size() + 1) + " of " + fileName + " has another number of entries.");
				}
				rows.add(row);
			}
			in.close();
		} catch (IOException e) {
			throw new HaltingException(e.getMessage());
		}
		if (rows.isEmpty()) throw new HaltingException(fileName + " holds no data.");
		int width = ((String[]) rows.get(0)).length;
		int column = classColumn(rows, classChoice, width);
		ArrayList labels = new ArrayList();
		X = MatrixFactory.makeMatrix(rows.size(), column < 0 ? width : width - 1);
		for (int i = 0; i < rows.size(); i++) {
			String[] row = (String[]) rows.get(i);
			for (int j = 0, k = 0; j < width; j++) {
				if (j == column) {
					labels.add(row[j]);
					continue;
				}
				try {
					X.set(Double.parseDouble(row[j]), i, k++);
				} catch (NumberFormatException e) {
					throw new HaltingException("Entry " + (j + 1) + " on line " + (i + 1) + " of " + fileName + " is not a number.");
				}
			}
		}
		Y = null;
		if (column < 0) return;
		if (map == null) map = new ClassificationMap(labels);
		Y = MatrixFactory.makeMatrix(rows.size(), 1);
		for (int i = 0; i < labels.size(); i++) {
			Double number = map.getNewClassification((String) labels.get(i));
			if (number == null) throw new HaltingException("Class label " + labels.get(i) + " of " + fileName + " is not in the training data.");
			Y.set(number.doubleValue(), i, 0);
		}
	}

	private static int classColumn(ArrayList rows, int classChoice, int width) {
		if (classChoice == -100) return -1;
		if (classChoice == -10) return 0;
		if (classChoice == -20) return width - 1;
		if (classChoice >= 0) {
			if (classChoice >= width) throw new HaltingException("There is no column " + (classChoice + 1) + ".");
			return classChoice;
		}
		return distinct(rows, 0) < distinct(rows, width - 1) ? 0 : width - 1;
	}

	private static int distinct(ArrayList rows, int column) {
		HashSet values = new HashSet();
		for (int i = 0; i < rows.size(); i++) {
			values.add(((String[]) rows.get(i))[column]);
		}
		return values.size();
	}

	public IMatrix getX() {
		return X;
	}

	public IMatrix getY() {
		return Y;
	}

	public int getN() {
		return X.numRows();
	}

	public int getD() {
		return X.numCols();
	}

	public int getM() {
		return Y == null ? 0 : map.getTotalClasses();
	}

	public ClassificationMap getClassificationMap() {
		return map;
	}
}
