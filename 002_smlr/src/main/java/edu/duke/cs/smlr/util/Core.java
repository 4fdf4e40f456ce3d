/*
 * Reads each settings line into a Task, then runs the tasks in line order. Reading parses the
 * options, loads the training file (and a testing or unlabeled file when the behaviour asks for
 * one) through AdaptiveReader, and applies that line's row and column deletions. Running builds a
 * kernel matrix, learns weights with ComponentLearner or NonComponentLearner, and classifies with
 * DefaultClassifier. It then writes the chosen results through one OutputController per task.
 * Every line is read before any learning starts, so a bad line halts the whole batch before any
 * result is written.
 */
package edu.duke.cs.smlr.util;

import edu.duke.cs.smlr.Graphical;
import edu.duke.cs.smlr.factories.MatrixFactory;
import edu.duke.cs.smlr.learn.Modifier;
import edu.duke.cs.smlr.learn.classifiers.ClassifierThresholdFinder;
import edu.duke.cs.smlr.learn.classifiers.DefaultClassifier;
import edu.duke.cs.smlr.learn.interfaces.IKernel;
import edu.duke.cs.smlr.learn.interfaces.ILearner;
import edu.duke.cs.smlr.learn.interfaces.IMatrix;
import edu.duke.cs.smlr.learn.kernels.AbstractKernel;
import edu.duke.cs.smlr.learn.kernels.CosineKernel;
import edu.duke.cs.smlr.learn.kernels.DirectKernel;
import edu.duke.cs.smlr.learn.kernels.LinearKernel;
import edu.duke.cs.smlr.learn.kernels.PolynomialKernel;
import edu.duke.cs.smlr.learn.kernels.RBFKernel;
import edu.duke.cs.smlr.learn.learners.AbstractLearner;
import edu.duke.cs.smlr.learn.learners.ComponentLearner;
import edu.duke.cs.smlr.learn.learners.NonComponentLearner;
import edu.duke.cs.smlr.learn.properties.KFoldProperty;
import edu.duke.cs.smlr.learn.properties.LearnProperty;
import edu.duke.cs.smlr.learn.properties.ModifyProperty;
import edu.duke.cs.smlr.learn.properties.TestProperty;
import edu.duke.cs.smlr.learn.results.KFoldResult;
import edu.duke.cs.smlr.learn.results.LearnResult;
import edu.duke.cs.smlr.learn.results.TestResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;
import java.util.TreeSet;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Runs the learning tasks of settings lines, in the format Graphical.getSettings writes: one line a
 * task, numbered from 1 in line order. Each task writes smlr.summary.testNNN.txt and
 * smlr.log.testNNN.txt to its -saveto directory. Also the command-line version:
 * -settings FILE runs every line of a saved settings file.
 */
public class Core {

	// Each -display flag of a settings line and the OutputController keys it switches
	private static final String[][] DISPLAYS = {
		{"-displayweights", OutputController.WEIGHTS},
		{"-displayiterations", OutputController.ITERATIONS},
		{"-displaybasisused", OutputController.BASIS_USED, OutputController.TOTAL_BASIS_USED},
		{"-displaytime", OutputController.TIME_ELAPSED, OutputController.TOTAL_TIME_ELAPSED},
		{"-displayprobabilities", OutputController.PROBABILITIES},
		{"-displayclassifications", OutputController.CLASSIFICATIONS},
		{"-displaynumwrong", OutputController.INCORRECT},
		{"-displaynumcorrect", OutputController.CORRECT},
		{"-displaypercentage", OutputController.PERCENTAGE},
		{"-displaymisclassifications", OutputController.MISCLASSIFICATIONS},
		{"-displaytotalcorrect", OutputController.TOTAL_CORRECT},
		{"-displaytotalwrong", OutputController.TOTAL_INCORRECT},
		{"-displaytotalpercentage", OutputController.TOTAL_PERCENTAGE},
		{"-displayaverageweights", OutputController.AVERAGE_WEIGHTS},
		{"-displayweightcounts", OutputController.TOTAL_WEIGHTCOUNT},
		{"-displayaverageweightcounts", OutputController.AVERAGE_WEIGHTCOUNT},
		{"-displayconfusionmatrix", OutputController.CONFUSION_MATRIX},
		{"-displayroccurve", OutputController.ROC_CURVE}};

	/**
	 * One settings line with its data read.
	 */
	private static class Task {
		int number;
		/**
		 * The settings line split on single spaces; every lookup finds a key here and takes the
		 * token after it.
		 */
		ArrayList options;
		/**
		 * One of the behaviour codes 12, 22, 32, 42 or 52, with 12 when the line names none.
		 */
		int behavior;
		String saveTo;
		LearnProperty learn = new LearnProperty();
		ModifyProperty modify;
		/**
		 * Built from the training labels and handed to the second reader, so test class numbers
		 * match training ones.
		 */
		ClassificationMap map;
		IMatrix X, Y, testX, testY;
		/**
		 * Map rows of X, Y, testX and testY back to the rows of the files before deletion, so
		 * reported rows can be traced to the data.
		 */
		DataPointMap trainMap, testMap;
		/**
		 * Set only for behaviours 22 and 52.
		 */
		String testFile;
	}

	/**
	 * Gives the file name that starts at index. getSettings writes names in double quotes and the
	 * line is split on single spaces, so a name with spaces is joined again up to its closing quote.
	 */
	public static String parseFileName(ArrayList options, int index) {
		String s = (String) options.get(index);
		if (!s.startsWith("\"")) return s;
		s = s.substring(1);
		// Joins tokens until one ends with a quote, e.g. ["\"my", "data.txt\""] gives "my
		// data.txt"; without a closing quote it joins to the end of the line.
		while (!s.endsWith("\"") && index + 1 < options.size()) {
			s += " " + options.get(++index);
		}
		return s.endsWith("\"") ? s.substring(0, s.length() - 1) : s;
	}

	/**
	 * Reads every line's data at once, then learns in the background and tells the parent when all
	 * are done; with no parent it learns in the foreground and prints where the results are.
	 */
	public static void doSettings(String[] settings, final Graphical parent) throws ArgumentFormatException {
		// Reading throws ArgumentFormatException or HaltingException here, before any thread or
		// output file exists.
		final Task[] tasks = new Task[settings.length];
		for (int i = 0; i < settings.length; i++) {
			tasks[i] = read(settings[i], i + 1);
		}
		if (parent == null) {
			System.out.println(runAll(tasks));
			return;
		}
		// Learning runs off the Swing event thread so the window stays responsive while tasks run.
		new Thread() {
			public void run() {
				String message;
				int type = JOptionPane.INFORMATION_MESSAGE;
				try {
					message = runAll(tasks);
				} catch (OutOfMemoryError e) {
					message = Messages.ERROR_MEMORY;
					type = JOptionPane.ERROR_MESSAGE;
				} catch (Throwable e) {
					message = "Error encountered during learning task: " + e;
					type = JOptionPane.ERROR_MESSAGE;
				}
				final String text = message;
				final int kind = type;
				// The dialog and the re-enabled button touch Swing components, so they are queued
				// onto the event thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						parent.reenableLearn();
						JOptionPane.showMessageDialog(parent, text, "Learning Finished", kind);
					}
				});
			}
		}.start();
	}

	private static String runAll(Task[] tasks) {
		// A TreeSet of absolute paths lists each directory once, sorted, even when several tasks
		// share one.
		TreeSet dirs = new TreeSet();
		for (int i = 0; i < tasks.length; i++) {
			run(tasks[i]);
			dirs.add(new File(tasks[i].saveTo).getAbsolutePath());
		}
		String list = dirs.toString();
		// The set prints as "[a, b]"; the substring drops the brackets.
		return "The learning task is finished. The results are in " + list.substring(1, list.length() - 1);
	}

	private static String value(ArrayList options, String key) {
		// indexOf gives -1 for an absent key, so index 0 means absent; only the first occurrence
		// of a key counts.
		int index = options.indexOf(key) + 1;
		return index == 0 || index >= options.size() ? null : (String) options.get(index);
	}

	private static double number(ArrayList options, String key, double fallback) {
		// parseDouble throws NullPointerException for an absent key and NumberFormatException for
		// text, and both give the fallback.
		try {
			return Double.parseDouble(value(options, key));
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	private static boolean flag(ArrayList options, String key, boolean fallback) {
		String s = value(options, key);
		// Any value other than "true" reads as false.
		return s == null ? fallback : s.equals("true");
	}

	/**
	 * @return the code among codes that Constants names as the key's value, or fallback
	 */
	private static int code(ArrayList options, String key, int[] codes, int fallback) {
		// Matches by the Constants name, so "-prior gaussian" gives 25; an unknown name gives the
		// fallback.
		for (int i = 0; i < codes.length; i++) {
			if (Constants.toString(codes[i]).equals(value(options, key))) return codes[i];
		}
		return fallback;
	}

	private static String fileName(ArrayList options, String key) {
		int index = options.indexOf(key) + 1;
		return index == 0 || index >= options.size() ? null : parseFileName(options, index);
	}

	/**
	 * @return the rows and columns the line deletes from one data file, zero-based
	 */
	private static ModifyProperty modify(ArrayList options, String file) {
		ModifyProperty mp = new ModifyProperty();
		// Keys such as "-deleterowstrain"; the values run until the next token starting with "-".
		String[] keys = {"-deleterows" + file, "-deletecolumns" + file};
		ArrayList[] lists = {mp.getDeletedRows(), mp.getDeletedColumns()};
		for (int k = 0; k < 2; k++) {
			int index = options.indexOf(keys[k]);
			if (index < 0) continue;
			for (index++; index < options.size() && !((String) options.get(index)).startsWith("-"); index++) {
				try {
					// The line holds 1-based numbers, stored zero-based: "3" becomes 2.
					lists[k].add(new Integer(Integer.parseInt((String) options.get(index)) - 1));
				} catch (NumberFormatException e) {
					// not a row or column number
				}
			}
		}
		return mp;
	}

	private static int[] ints(ArrayList integers) {
		int[] ans = new int[integers.size()];
		for (int i = 0; i < ans.length; i++) ans[i] = ((Integer) integers.get(i)).intValue();
		return ans;
	}

	private static Task read(String line, int number) throws ArgumentFormatException {
		Task t = new Task();
		t.number = number;
		// Splitting on single spaces keeps empty tokens where spaces repeat; quoted names are
		// rejoined by parseFileName.
		t.options = new ArrayList(Arrays.asList(line.split(" ")));
		ArrayList options = t.options;
		String training = fileName(options, "-training");
		t.saveTo = fileName(options, "-saveto");
		if (training == null) throw new ArgumentFormatException("No training data in task " + number);
		// The text "No File Loaded" counts as no directory.
		if (t.saveTo == null || t.saveTo.trim().length() == 0 || t.saveTo.equals("No File Loaded")) {
			throw new ArgumentFormatException("No directory to save the results of task " + number + " to");
		}
		t.behavior = code(options, "-behavior", new int[] {12, 22, 32, 42, 52}, 12);
		LearnProperty lp = t.learn;
		lp.setFileName(training);
		lp.setLambda(number(options, "-lambda", 1.0));
		lp.setConvTol(number(options, "-convergencetol", 1e-4));
		lp.setKillThreshold(number(options, "-killthreshold", 1e-6));
		lp.setMaxIters((int) number(options, "-maxiterations", 10000));
		lp.setKernel(code(options, "-kernel", new int[] {20, 30, 40, 10, 50}, 20));
		// Only the polynomial (40) and RBF (10) kernels take a parameter; other kernels keep
		// LearnProperty's value.
		if (lp.getKernel() == 40 || lp.getKernel() == 10) {
			lp.setKernelPar(new Double(number(options, "-kernelparam", 1.0)));
		}
		lp.setPrior(code(options, "-prior", new int[] {AbstractLearner.LAPLACIAN, AbstractLearner.GAUSSIAN, 35}, AbstractLearner.LAPLACIAN));
		lp.setMethod(code(options, "-algorithm", new int[] {17, 27}, 17));
		lp.setUseOverrelaxation(flag(options, "-overrelaxed", false));
		lp.setCacheExp(flag(options, "-cacheexp", false));
		lp.setCacheKer(flag(options, "-cachekernel", true));
		lp.setBias(number(options, "-bias", 0.0));
		lp.setNormalize(flag(options, "-normalize", true));

		// a number is the 1-based column; guess and anything else give -2
		int classChoice = (int) number(options, "-choosecolumn", -1) - 1;
		String column = value(options, "-choosecolumn");
		// "first" and "last" fail to parse and would give -2, so they are set here to the codes
		// AdaptiveReader takes for them.
		if ("first".equals(column)) classChoice = -10;
		if ("last".equals(column)) classChoice = -20;
		try {
			AdaptiveReader reader = new AdaptiveReader();
			reader.read(training, classChoice);
			t.map = reader.getClassificationMap();
			// The learners keep one weight column for every class but the last, so a single class
			// leaves nothing to learn.
			if (t.map.getTotalClasses() < 2) throw new HaltingException(training + " holds only one class.");
			t.modify = modify(options, "train");
			// X and Y take the same deletions so their rows stay paired.
			t.X = Modifier.modifyData(reader.getX(), t.modify);
			t.Y = Modifier.modifyClasses(reader.getY(), t.modify);
			// Built from the rows that survive the deletions, in their original numbering.
			t.trainMap = new DataPointMap(ints(Modifier.kept(reader.getN(), t.modify.getDeletedRows())));
			// Names both the deletion keys ("-deleterowstest") and, for unlabeled data, the file
			// key; behaviour 22 reads its file from "-testing".
			String other = t.behavior == 22 ? "test" : t.behavior == 52 ? "unlabeled" : null;
			// Behaviours 12, 32 and 42 use the training data alone.
			if (other == null) return t;
			t.testFile = fileName(options, "-" + (t.behavior == 22 ? "testing" : other));
			if (t.testFile == null) throw new ArgumentFormatException("No " + other + " data in task " + number);
			reader = new AdaptiveReader(t.map);
			// Unlabeled data is read with -100, so every column is a feature; a test label missing
			// from the training map halts the read.
			reader.read(t.testFile, t.behavior == 22 ? classChoice : -100);
			ModifyProperty mp = modify(options, other);
			t.testX = Modifier.modifyData(reader.getX(), mp);
			// For unlabeled data the class matrix is all zeros with one row per test example.
			t.testY = t.behavior == 22 ? Modifier.modifyClasses(reader.getY(), mp) : MatrixFactory.makeMatrix(t.testX.numRows(), 1);
			t.testMap = new DataPointMap(ints(Modifier.kept(reader.getN(), mp.getDeletedRows())));
			// Compared after deletions, since the kernel pairs test and training features column
			// by column.
			if (t.testX.numCols() != t.X.numCols()) {
				throw new HaltingException(t.testFile + " has " + t.testX.numCols() + " features, the training data " + t.X.numCols() + ".");
			}
		} catch (FileNotFoundException e) {
			// A missing file halts the batch with the reader's message.
			throw new HaltingException(e.getMessage());
		}
		return t;
	}

	private static IKernel kernel(int code) {
		switch (code) {
			case 30: return new LinearKernel();
			case 40: return new PolynomialKernel();
			case 10: return new RBFKernel();
			case 50: return new CosineKernel();
			// The direct kernel (20) and any unknown code.
			default: return new DirectKernel();
		}
	}

	private static LearnResult learn(LearnProperty lp, IMatrix K, IMatrix Y, int M) {
		ILearner learner;
		// Method 27 picks the non-component rule; 17 and anything else pick the component rule.
		if (lp.getMethod() == 27) learner = new NonComponentLearner(lp.getPrior(), lp.getKillThreshold(), lp.isUseOverrelaxation());
		else learner = new ComponentLearner(lp.getPrior(), lp.isCacheExp());
		// Starting weights are all zero, d x (M-1), so NonComponentLearner's Laplacian prior takes
		// a Gaussian first step.
		return learner.learnWeights(K, Y, lp.getLambda(), 0, lp.getConvTol(), MatrixFactory.makeMatrix(K.numCols(), M - 1),
				lp.getMaxIters(), false, lp.isNormalize(), 0);
	}

	/**
	 * @return the counts and misclassified rows of the classifications against the true classes
	 */
	private static TestResult evaluate(IMatrix probabilities, IMatrix classes, IMatrix real, Task t, DataPointMap testMap) {
		TestResult r = new TestResult();
		r.setProbabilities(probabilities);
		r.setClassifications(classes);
		r.setRealClassifications(real);
		r.setClassificationMap(t.map);
		r.setTrainMap(t.trainMap);
		r.setTestMap(testMap);
		// Rows are indices into these matrices; class numbers are whole values from
		// ClassificationMap, so exact comparison works.
		for (int i = 0; i < classes.numRows(); i++) {
			if (classes.get(i, 0) != real.get(i, 0)) r.getMisclassifications().add(new Integer(i));
		}
		r.setNumWrong(r.getMisclassifications().size());
		r.setNumCorrect(classes.numRows() - r.getNumWrong());
		return r;
	}

	private static TestResult test(IMatrix K, IMatrix w, IMatrix real, Task t, DataPointMap testMap) {
		DefaultClassifier c = new DefaultClassifier();
		return evaluate(c.probabilities(K, w), c.classifications(K, w), real, t, testMap);
	}

	private static String percent(int part, int whole) {
		// Double division: 7 of 8 gives "87.5%"; a whole of 0 gives "NaN%".
		return part * 100.0 / whole + "%";
	}

	private static void printLearn(OutputController out, int type, LearnResult lr) {
		out.print(type, OutputController.WEIGHTS, "Weights:\n" + lr.getWeights());
		out.print(type, OutputController.ITERATIONS, "Iterations: " + lr.getIterations());
		out.print(type, OutputController.BASIS_USED, "Number of bases used: " + lr.getBasisUsed());
		out.print(type, OutputController.TIME_ELAPSED, "Time elapsed: " + lr.getTime() + " seconds");
	}

	private static void printTest(OutputController out, int type, TestResult r, Task t) {
		int total = r.getNumCorrect() + r.getNumWrong();
		out.print(type, OutputController.CORRECT, "Number correct: " + r.getNumCorrect());
		out.print(type, OutputController.INCORRECT, "Number wrong: " + r.getNumWrong());
		out.print(type, OutputController.PERCENTAGE, "Percentage correct: " + percent(r.getNumCorrect(), total));
		out.print(type, OutputController.MISCLASSIFICATIONS, r.getMisclassificationsString());
		out.print(type, OutputController.PROBABILITIES, "Probabilities:\n" + r.getProbabilitiesString());
		out.print(type, OutputController.CLASSIFICATIONS, "Classifications:\n" + r.getClassificationsString());
		printConclusions(out, type, r, t);
	}

	private static void printConclusions(OutputController out, int type, TestResult r, Task t) {
		int[][] confusion = r.getConfusionMatrix();
		String s = "Confusion matrix (rows: true class, columns: predicted class):\n";
		// Row 0 is a header of original labels; row i then starts with the label of class i and
		// holds confusion[i-1].
		for (int i = 0; i <= confusion.length; i++) {
			s += i == 0 ? "" : t.map.getOriginalClassification(new Double(i)).toString();
			for (int j = 0; j < confusion.length; j++) {
				s += "\t" + (i == 0 ? t.map.getOriginalClassification(new Double(j + 1)) : new Integer(confusion[i - 1][j]));
			}
			s += "\n";
		}
		out.print(type, OutputController.CONFUSION_MATRIX, s);
		// The ROC curve is drawn only for two classes.
		if (t.map.getTotalClasses() == 2) {
			out.print(type, OutputController.ROC_CURVE, "ROC curve:\n"
					+ new ClassifierThresholdFinder().generateROC(r.getProbabilities(), r.getRealClassifications(), 2).printResults());
		}
	}

	private static void run(Task t) {
		File dir = new File(t.saveTo);
		dir.mkdirs();
		// Pads the task number to three digits: task 7 gives "007".
		String n = Integer.toString(1000 + t.number).substring(1);
		OutputController out = new OutputController();
		out.setFiles(new File(dir, "smlr.log.test" + n + ".txt").getPath(), new File(dir, "smlr.summary.test" + n + ".txt").getPath());
		for (int i = 0; i < DISPLAYS.length; i++) {
			String s = value(t.options, DISPLAYS[i][0]);
			// Only flags present on the line change a control, so absent ones keep
			// OutputController's defaults; some flags switch both a per-fold and a total key.
			for (int k = 1; s != null && k < DISPLAYS[i].length; k++) out.setControl(DISPLAYS[i][k], s.equals("true"));
		}
		out.print(OutputController.BOTH, OutputController.BEHAVIOR, "Behavior: " + Constants.toString(t.behavior));
		out.print(OutputController.BOTH, OutputController.LEARN_PROPERTY, t.learn.toString());
		out.print(OutputController.BOTH, OutputController.MODIFY_PROPERTY, t.modify.toString());
		// Cross validation makes its own kernels per fold; the other behaviours learn once on all
		// training data.
		if (t.behavior == 32 || t.behavior == 42) {
			crossValidate(t, out);
		} else {
			LearnProperty lp = t.learn;
			IKernel kernel = kernel(lp.getKernel());
			IMatrix K = kernel.computeKernel(t.X, t.X, lp.getKernelPar(), lp.getBias(), lp.isNormalize());
			LearnResult lr = learn(lp, K, t.Y, t.map.getTotalClasses());
			printLearn(out, OutputController.SUMMARY, lr);
			// Training accuracy always goes to the log, and to the summary only for behaviour 12.
			TestResult onTraining = test(K, lr.getWeights(), t.Y, t, t.trainMap);
			out.printManual(OutputController.LOG, "Results of testing on the training data:");
			printTest(out, OutputController.LOG, onTraining, t);
			if (t.behavior == 12) {
				out.printManual(OutputController.SUMMARY, "Results of testing on the training data:");
				printTest(out, OutputController.SUMMARY, onTraining, t);
			} else {
				// Rows are test examples and columns training examples, matching the rows of the
				// learned weights.
				IMatrix testK = kernel.computeKernel(t.testX, t.X, lp.getKernelPar(), lp.getBias(), lp.isNormalize());
				TestResult r = test(testK, lr.getWeights(), t.testY, t, t.testMap);
				if (t.behavior == 22) {
					TestProperty tp = new TestProperty();
					tp.setTestingFileName(t.testFile);
					out.print(OutputController.SUMMARY, OutputController.TEST_PROPERTY, tp.toString());
					printTest(out, OutputController.SUMMARY, r, t);
				} else {
					// The summary gets only classifications and probabilities, since the data has
					// no true classes to count against.
					out.printManual(OutputController.SUMMARY, "Unlabeled data: " + t.testFile + "\nClassifications:\n"
							+ r.getClassificationsString() + "Probabilities:\n" + r.getProbabilitiesString());
				}
			}
		}
		// Errors are checked after closing, so a failed write halts the batch with the directory
		// named.
		out.flush(OutputController.BOTH);
		out.close();
		if (out.checkError()) throw new HaltingException("Cannot write the results to " + dir);
	}

	/**
	 * @return the fold of each row: sequential (105), random across classes (100) or random within
	 *         classes, keeping each class's share in every fold (103)
	 */
	private static int[] folds(final IMatrix Y, int K, int behavior) {
		int N = Y.numRows();
		int[] fold = new int[N];
		ArrayList order = new ArrayList();
		for (int i = 0; i < N; i++) order.add(new Integer(i));
		if (behavior == 105) {
			// Contiguous blocks: N=10, K=3 gives rows 0-3 fold 0, 4-6 fold 1, 7-9 fold 2; with K=N
			// each row is its own fold.
			for (int i = 0; i < N; i++) fold[i] = i * K / N;
			return fold;
		}
		// The fixed seed gives the same folds on every run.
		Collections.shuffle(order, new Random(0));
		if (behavior == 103) {
			// Collections.sort is stable, so rows stay shuffled within each class while classes
			// become contiguous for the dealing below.
			Collections.sort(order, new Comparator() {
				public int compare(Object a, Object b) {
					return Double.compare(Y.get(((Integer) a).intValue(), 0), Y.get(((Integer) b).intValue(), 0));
				}
			});
		}
		// Dealing round-robin: classes [1,1,1,2,2,2] with K=3 give folds 0,1,2,0,1,2, one row of
		// each class per fold.
		for (int k = 0; k < N; k++) fold[((Integer) order.get(k)).intValue()] = k % K;
		return fold;
	}

	/**
	 * K-fold cross validation (32), or leave-one-out (42) as N sequential folds. Each fold's results
	 * go to the log and the totals to the summary.
	 */
	private static void crossValidate(Task t, OutputController out) {
		LearnProperty lp = t.learn;
		int N = t.X.numRows();
		int M = t.map.getTotalClasses();
		// K is clamped to between 2 and N, default 5: N=3 with "-kfold 5" gives 3.
		int K = t.behavior == 42 ? N : Math.min(Math.max((int) number(t.options, "-kfold", 5), 2), N);
		int behavior = t.behavior == 42 ? 105 : code(t.options, "-kfoldbehavior", new int[] {100, 103, 105}, 103);
		if (t.behavior == 32) out.print(OutputController.BOTH, OutputController.KFOLD_PROPERTY, new KFoldProperty(lp, K, behavior).toString());
		int[] fold = folds(t.Y, K, behavior);
		IKernel kernel = kernel(lp.getKernel());
		IMatrix cache = null;
		// The whole training kernel is computed once without bias; each fold cuts its rows out of
		// it and adds the bias after.
		if (lp.isCacheKer() && lp.getKernel() != 20) cache = kernel.computeKernel(t.X, t.X, lp.getKernelPar(), 0, lp.isNormalize());
		int bias = lp.getBias() != 0 ? 1 : 0;
		// Weight rows are features for the direct kernel, else one per training row so any fold's
		// weights fit, plus one for a bias.
		int d = (lp.getKernel() == 20 ? t.X.numCols() : N) + bias;
		IMatrix sum = MatrixFactory.makeMatrix(d, M - 1);
		int[][] counts = new int[d][M - 1];
		// Each row's out-of-fold prediction is filled in by the fold that tests it.
		IMatrix probabilities = MatrixFactory.makeMatrix(N, M);
		IMatrix classes = MatrixFactory.makeMatrix(N, 1);
		double basis = 0;
		double time = 0;
		// Column lists that keep every column, for cutting whole rows out of X and Y.
		ArrayList columns = Modifier.kept(t.X.numCols(), new ArrayList());
		ArrayList first = Modifier.kept(1, new ArrayList());
		for (int f = 0; f < K; f++) {
			ArrayList train = new ArrayList();
			ArrayList test = new ArrayList();
			for (int i = 0; i < N; i++) (fold[i] == f ? test : train).add(new Integer(i));
			IMatrix trainK, testK;
			if (cache != null) {
				trainK = AbstractKernel.addBias(cache.chunk(train, train), lp.getBias());
				// Test rows against the fold's training rows, in the same column order as trainK.
				testK = AbstractKernel.addBias(cache.chunk(test, train), lp.getBias());
			} else {
				IMatrix trainX = t.X.chunk(train, columns);
				trainK = kernel.computeKernel(trainX, trainX, lp.getKernelPar(), lp.getBias(), lp.isNormalize());
				testK = kernel.computeKernel(t.X.chunk(test, columns), trainX, lp.getKernelPar(), lp.getBias(), lp.isNormalize());
			}
			LearnResult lr = learn(lp, trainK, t.Y.chunk(train, first), M);
			// subMap turns fold-local misclassified rows back into original row numbers.
			TestResult r = test(testK, lr.getWeights(), t.Y.chunk(test, first), t, t.trainMap.subMap(ints(test)));
			out.printManual(OutputController.LOG, "Fold " + (f + 1) + " of " + K + ":");
			printLearn(out, OutputController.LOG, lr);
			printTest(out, OutputController.LOG, r, t);
			basis += lr.getBasisUsed();
			time += lr.getTime();
			for (int k = 0; k < test.size(); k++) {
				int row = ((Integer) test.get(k)).intValue();
				classes.set(r.getClassifications().get(k, 0), row, 0);
				for (int j = 0; j < M; j++) probabilities.set(r.getProbabilities().get(k, j), row, j);
			}
			IMatrix w = lr.getWeights();
			for (int k = 0; k < w.numRows(); k++) {
				// with a kernel, weight k belongs to the k-th training example of the fold; the bias weight is last
				int row = lp.getKernel() == 20 || k == train.size() ? k + d - w.numRows() : ((Integer) train.get(k)).intValue();
				for (int j = 0; j < M - 1; j++) {
					sum.set(sum.get(row, j) + w.get(k, j), row, j);
					if (w.get(k, j) != 0) counts[row][j]++;
				}
			}
		}
		// Scored over all N rows against the true classes, once every fold has filled in its
		// predictions.
		TestResult all = evaluate(probabilities, classes, t.Y, t, t.trainMap);
		int[] wrong = new int[M];
		int[] inClass = new int[M];
		for (int i = 0; i < N; i++) {
			// Class numbers run 1..M, hence the shift to zero-based indices.
			inClass[(int) t.Y.get(i, 0) - 1]++;
			if (classes.get(i, 0) != t.Y.get(i, 0)) wrong[(int) t.Y.get(i, 0) - 1]++;
		}
		KFoldResult kr = new KFoldResult();
		kr.setK(K);
		kr.divFactor = K;
		kr.setClassificationMap(t.map);
		kr.setTotalCorrect(all.getNumCorrect());
		kr.setTotalIncorrect(all.getNumWrong());
		kr.setAvgBasisFunc(basis / K);
		kr.setTotalTime(time);
		// The weight sum over folds is divided by K.
		kr.setAverageWeights(sum.mult(1.0 / K));
		kr.setWeightCounts(counts);
		kr.setNumOfClassWrong(wrong);
		kr.setNumInClass(inClass);
		int S = OutputController.SUMMARY;
		out.print(S, OutputController.TOTAL_CORRECT, "Total correct: " + kr.getTotalCorrect());
		out.print(S, OutputController.TOTAL_INCORRECT, "Total incorrect: " + kr.getTotalIncorrect());
		out.print(S, OutputController.TOTAL_PERCENTAGE, "Total percentage correct: " + percent(kr.getTotalCorrect(), N));
		out.print(S, OutputController.MISCLASSIFICATIONS, kr.getMisclassString());
		out.print(S, OutputController.TOTAL_BASIS_USED, "Average number of bases used: " + kr.getAvgBasisFunc());
		out.print(S, OutputController.TOTAL_TIME_ELAPSED, "Total time elapsed: " + kr.getTotalTime() + " seconds");
		out.print(S, OutputController.AVERAGE_WEIGHTS, "Average weights:\n" + kr.getAverageWeights());
		out.print(S, OutputController.TOTAL_WEIGHTCOUNT, kr.getWeightCountString());
		out.print(S, OutputController.AVERAGE_WEIGHTCOUNT, kr.getAvgWeightCountString());
		printConclusions(out, S, all, t);
	}

	/**
	 * The command-line version: -settings FILE runs every line of a saved settings file.
	 */
	public static void main(String[] args) {
		// Exactly two arguments are accepted.
		if (args.length != 2 || !args[0].equals("-settings")) {
			System.err.println("Usage: -settings FILE");
			System.exit(1);
		}
		ArrayList lines = new ArrayList();
		try {
			BufferedReader in = new BufferedReader(new FileReader(args[1]));
			for (String s = in.readLine(); s != null; s = in.readLine()) {
				// Blank lines are skipped, so task numbers count only non-blank lines.
				if (s.trim().length() > 0) lines.add(s);
			}
			in.close();
		} catch (IOException e) {
			// IOException covers a missing file as well as a failed read.
			System.err.println(Messages.ERROR_FILE_NOT_FOUND + " " + args[1]);
			System.exit(1);
		}
		try {
			if (lines.isEmpty()) throw new ArgumentFormatException("The settings file holds no task.");
			doSettings((String[]) lines.toArray(new String[0]), null);
		} catch (ArgumentFormatException e) {
			System.err.println("Error: you did not provide enough information to begin the learning task. " + e.getMessage());
			System.exit(1);
		} catch (HaltingException e) {
			System.err.println("Error: " + e.getMessage());
			System.exit(1);
		}
	}
}
