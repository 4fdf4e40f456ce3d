/*
 * Runs the SMLR core end to end on small generated data sets and checks the text it writes. Most
 * tests pass one settings line to run, which adds shared options and a fresh results directory,
 * calls Core.doSettings and reads back the summary and log. The last two tests call
 * Core.parseFileName directly or check that doSettings refuses incomplete lines.
 */
package edu.duke.cs.smlr.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class CoreTest {

	/** 12 examples: the first feature tells the class (1 or 2), the second is noise */
	private static String data(int n, int offset) {
		String s = "";
		for (int i = 0; i < n; i++) {
			// Classes alternate 1, 2, 1, 2, and the sign of the first feature follows the class:
			// with offset 0, i = 0 gives -2.0 for class 1 and i = 1 gives 2.1 for class 2, so
			// every run should separate them perfectly.
			int c = 1 + i % 2;
			s += ((c == 1 ? -1 : 1) * (2 + 0.1 * (i + offset))) + " " + Math.sin(i + offset) + " " + c + "\n";
		}
		return s;
	}

	/** Runs one settings line on the training data and gives the summary it wrote. */
	private static String[] run(String options) throws Exception {
		// A new directory per call keeps runs, including the loop in kFold, from reading each
		// other's output.
		File dir = Files.createTempDirectory("smlr test").toFile();
		String training = AdaptiveReaderTest.write(data(12, 0));
		// TEST becomes the path of a four-example set built with offset 20, whose first features
		// run from ±4.0 to ±4.3 and are still split by sign.
		String line = options.replace("TEST", AdaptiveReaderTest.write(data(4, 20)))
				+ " -training \"" + training + "\" -saveto \"" + dir + "/out\" -lambda 0.1 -convergencetol 1.0E-4"
				+ " -maxiterations 1000 -kernel direct -prior laplacian -algorithm component -bias 1.0 -normalize true"
				+ " -choosecolumn last -displayclassifications true";
		Core.doSettings(new String[] {line}, null);
		return new String[] {new String(Files.readAllBytes(new File(dir, "out/smlr.summary.test001.txt").toPath())),
				new String(Files.readAllBytes(new File(dir, "out/smlr.log.test001.txt").toPath()))};
	}

	@Test
	public void testOnTraining() throws Exception {
		String[] out = run("-behavior testontraining");
		assertTrue(out[0], out[0].contains("Number correct: 12\nNumber wrong: 0\nPercentage correct: 100.0%"));
		assertTrue(out[1], out[1].contains("Number correct: 12"));
	}

	@Test
	public void testOnTesting() throws Exception {
		String[] out = run("-behavior testontesting -testing \"TEST\"");
		assertTrue(out[0], out[0].contains("Testing File name: /"));
		assertTrue(out[0], out[0].contains("Number correct: 4\nNumber wrong: 0"));
		assertTrue(out[0], out[0].contains("The area underneath the ROC curve is: 1.0"));
		assertTrue(out[1], out[1].contains("Number correct: 12"));
	}

	@Test
	public void rocCountsTiedPositivesAtTheirThreshold() throws Exception {
		// Both class 2 examples have the same feature value 2, so this checks that a tie at the
		// threshold counts both as true positives at once.
		String[] out = run("-behavior testontesting -testing \"" + AdaptiveReaderTest.write("2 0 2\n2 0 2\n-2 0 1\n") + "\"");
		assertTrue(out[0], out[0].contains("True Positives  = 2, True Positive Rate  = 1.0\n\t False Positives = 0,"));
		assertTrue(out[0], out[0].contains("The area underneath the ROC curve is: 1.0"));
	}

	@Test
	public void kFold() throws Exception {
		String[] behaviors = {"ratiorandom", "random", "inplace"};
		for (int i = 0; i < behaviors.length; i++) {
			String[] out = run("-behavior kfoldtest -kfold 3 -kfoldbehavior " + behaviors[i]);
			assertTrue(out[0], out[0].contains("K = 3, behavior = " + behaviors[i]));
			assertTrue(out[0], out[0].contains("Total correct: 12\nTotal incorrect: 0"));
			assertTrue(out[1], out[1].contains("Fold 3 of 3:"));
		}
	}

	@Test
	public void leaveOneOut() throws Exception {
		String[] out = run("-behavior loocv");
		assertTrue(out[0], out[0].contains("Total correct: 12\nTotal incorrect: 0"));
		// Confusion table rows: the 12 alternating examples hold 6 of each class, all on the
		// diagonal.
		assertTrue(out[0], out[0].contains("1\t6\t0\n2\t0\t6\n"));
		assertTrue(out[1], out[1].contains("Fold 12 of 12:"));
	}

	@Test
	public void unlabeled() throws Exception {
		String[] out = run("-behavior unlabeled -unlabeled \"" + AdaptiveReaderTest.write("-3 0\n3 0.5\n-2.5 1\n") + "\"");
		// These points have no class column; their first features are negative, positive,
		// negative, hence classes 1, 2, 1.
		assertTrue(out[0], out[0].contains("Classifications:\n1: 1\n2: 2\n3: 1\n"));
		assertTrue(out[0], out[0].contains("2 : Class 1 = "));
	}

	@Test
	public void parseFileNameJoinsANameWithSpaces() {
		// Splitting on single spaces turns the double space into an empty token, so the quoted
		// name spans tokens 1 to 3 and x sits at index 5.
		ArrayList options = new ArrayList(Arrays.asList("-training \"/tmp/my  data.txt\" -saveto x".split(" ")));
		// The joined name keeps both spaces and drops the quotes.
		assertEquals("/tmp/my  data.txt", Core.parseFileName(options, 1));
		assertEquals("x", Core.parseFileName(options, 5));
	}

	@Test
	public void aLineWithoutTrainingDataOrResultsDirectoryIsRefused() throws Exception {
		String training = AdaptiveReaderTest.write(data(4, 0));
		// The lines lack -training, lack -saveto, and name the results directory No File Loaded.
		// Each must throw ArgumentFormatException, which the empty catch accepts, while fail is
		// reached only if doSettings returns.
		String[] lines = {"-behavior loocv -saveto \"/tmp\"", "-behavior loocv -training \"" + training + "\"",
				"-behavior loocv -training \"" + training + "\" -saveto \"No File Loaded\""};
		for (int i = 0; i < lines.length; i++) {
			try {
				Core.doSettings(new String[] {lines[i]}, null);
				fail(lines[i]);
			} catch (ArgumentFormatException e) {
			}
		}
	}
}
