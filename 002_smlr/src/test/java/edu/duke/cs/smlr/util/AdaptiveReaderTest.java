/*
 * Checks AdaptiveReader: how the class choice picks the label column, how labels become class
 * numbers shared with a test-data reader, which inputs halt a read, and how Modifier deletes rows
 * and columns without changing the reader's matrices. write puts text in a temporary file deleted
 * on exit; read builds a reader and reads with the given class choice.
 */
package edu.duke.cs.smlr.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import edu.duke.cs.smlr.learn.Modifier;
import edu.duke.cs.smlr.learn.properties.ModifyProperty;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Test;

public class AdaptiveReaderTest {

	static String write(String text) throws IOException {
		File f = File.createTempFile("smlr", ".txt");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
		return f.getPath();
	}

	private static AdaptiveReader read(String file, int classChoice) throws FileNotFoundException {
		AdaptiveReader r = new AdaptiveReader();
		r.read(file, classChoice);
		return r;
	}

	@Test
	public void classColumnChoices() throws Exception {
		// first column: 2 distinct values, last column: 3
		String file = write("1 0.5 7\n2 1.5 8\n\n1 2.5 9\n");
		// -2 picks the first column, which has 2 distinct values against the last column's 3; the
		// blank line is skipped, giving N = 3 rows with 2 features.
		AdaptiveReader guess = read(file, -2);
		assertEquals(3, guess.getN());
		assertEquals(2, guess.getD());
		assertEquals(2, guess.getM());
		assertEquals(9.0, guess.getX().get(2, 1), 0);
		assertEquals(2.0, guess.getY().get(1, 0), 0);
		// -10 takes the first column as the class, so row 0 keeps 0.5 and 7 as features.
		assertEquals(7.0, read(file, -10).getX().get(0, 1), 0);
		assertEquals(3, read(file, -20).getM());
		// Choice 1 takes zero-based column 1 (0.5, 1.5 and 2.5) as the class, leaving columns 0
		// and 2 as features.
		AdaptiveReader middle = read(file, 1);
		assertEquals(3, middle.getM());
		assertEquals(7.0, middle.getX().get(0, 1), 0);
		AdaptiveReader unlabeled = read(file, -100);
		assertEquals(3, unlabeled.getD());
		assertEquals(0, unlabeled.getM());
	}

	@Test
	public void wordLabelsAreNumberedInSortedOrderAndSharedWithTestData() throws Exception {
		// Word labels are numbered in sorted order: "no" is 1 and "yes" is 2.
		AdaptiveReader r = read(write("1 yes\n2 no\n3 yes\n"), -20);
		assertEquals(2.0, r.getY().get(0, 0), 0);
		assertEquals(1.0, r.getY().get(1, 0), 0);
		assertEquals("yes", r.getClassificationMap().getOriginalClassification(new Double(2)));
		// A reader given the training map reuses that numbering, so "no" is 1 again, and a label
		// missing from the map halts the read.
		AdaptiveReader test = new AdaptiveReader(r.getClassificationMap());
		test.read(write("4 no\n"), -20);
		assertEquals(1.0, test.getY().get(0, 0), 0);
		try {
			new AdaptiveReader(r.getClassificationMap()).read(write("4 maybe\n"), -20);
			fail("a label the training data lacks");
		} catch (HaltingException e) {
		}
	}

	@Test
	public void numericLabelsSortAsNumbers() throws Exception {
		// Sorting as numbers puts 9 before 10, giving 9 the class 1 and 10 the class 2; sorting as
		// text would put "10" first.
		ClassificationMap map = read(write("10 1\n9 2\n10 3\n"), -10).getClassificationMap();
		assertEquals(new Double(1), map.getOldToNew().get(new Double(9)));
		assertEquals("10", map.getOriginalClassification(new Double(2)));
	}

	@Test
	public void badFormat() throws Exception {
		// A word in a feature column, and a row shorter than the others, each halt the read.
		String[] bad = {"1 2 1\n1 x 2\n", "1 2 1\n1 2\n"};
		for (int i = 0; i < bad.length; i++) {
			try {
				read(write(bad[i]), -20);
				fail(bad[i]);
			} catch (HaltingException e) {
			}
		}
		try {
			// A missing file raises FileNotFoundException rather than HaltingException.
			read("/no/such/file", -2);
			fail("missing file");
		} catch (FileNotFoundException e) {
		}
	}

	@Test
	public void modifierDeletesRowsAndColumns() throws Exception {
		AdaptiveReader r = read(write("1 2 3 1\n4 5 6 2\n7 8 9 1\n"), -20);
		ModifyProperty mp = new ModifyProperty();
		mp.getDeletedRows().add(new Integer(1));
		mp.getDeletedColumns().add(new Integer(0));
		// The reader has already split off the class column; deleting row 1 and column 0 leaves [2
		// 3] and [8 9], which toString numbers from 1.
		assertEquals("1 : 2.0 3.0\n2 : 8.0 9.0\n", Modifier.modifyData(r.getX(), mp).toString());
		assertEquals("1 : 1.0\n2 : 1.0\n", Modifier.modifyClasses(r.getY(), mp).toString());
		// Modifier returns a new matrix, so the reader's X keeps all 3 columns.
		assertEquals(3, r.getX().numCols());
	}
}
