/*
 * Checks that settings written by the main window load back and save again unchanged, and that a
 * row unticked in the chooser table is dropped from the next save. open builds a Graphical and
 * loads a settings file on the event thread. save runs saveSettings on the event thread while the
 * test thread closes the success dialog, as a user would. closeWindows disposes every window after
 * each test; the tests need a display and stop after 60 seconds.
 */
package edu.duke.cs.smlr;

import static org.junit.Assert.assertEquals;

import edu.duke.cs.smlr.util.Messages;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Settings saved from the window open back to the same selections. Needs a display. */
public class GraphicalSettingsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Option names that line writes as -display<name>; every third one, at indices 0, 3, 6 and so
	 * on, is set true, so the choices are a mix rather than all one value.
	 */
	private static final String[] DISPLAYS = {"weights", "iterations", "basisused", "time",
		"probabilities", "classifications", "numwrong", "numcorrect", "percentage",
		"misclassifications", "totalcorrect", "totalwrong", "totalpercentage", "averageweights",
		"weightcounts", "averageweightcounts", "confusionmatrix", "roccurve"};

	/** A line as Graphical.getSettings writes it, with non-default choices and the class in column 1. */
	private String line(String lambda) {
		String dir = tmp.getRoot().getPath();
		String s = "-behavior kfoldtest -kfold 4 -kfoldbehavior inplace -training \"" + dir
			+ "/train.txt\" -saveto \"" + dir + "/out\" -lambda " + lambda
			+ " -convergencetol 0.001 -killthreshold 1.0E-5 -maxiterations 500 -kernel polynomial"
			+ " -kernelparam 3.0 -prior gaussian -algorithm noncomponent -overrelaxed true"
			+ " -cacheexp false -cachekernel false -bias 2.0 -normalize false -deleterowstrain 2 5"
			+ " -deletecolumnstrain 3 -choosecolumn 1";
		// For example, i = 0 appends " -displayweights true" and i = 1 appends "
		// -displayiterations false".
		for (int i = 0; i < DISPLAYS.length; i++) s += " -display" + DISPLAYS[i] + " " + (i % 3 == 0);
		return s;
	}

	private Graphical open(String... lines) throws Exception {
		final File f = tmp.newFile();
		Files.write(f.toPath(), Arrays.asList(lines));
		// The lambda can capture only effectively final locals, so a one-element array hands the
		// window back; invokeAndWait returns only after it is set.
		final Graphical[] g = new Graphical[1];
		SwingUtilities.invokeAndWait(() -> {
			g[0] = new Graphical();
			g[0].loadSettings(f.getPath());
		});
		return g[0];
	}

	/** File > Save Settings, closing the success message as the user would. */
	private List<String> save(final Graphical g) throws Exception {
		final File f = tmp.newFile();
		final CountDownLatch done = new CountDownLatch(1);
		SwingUtilities.invokeLater(() -> {
			// The finally block opens the latch even when saving throws, so the loop below ends
			// instead of running on to the test timeout.
			try { g.saveSettings(f.getPath(), true); } finally { done.countDown(); }
		});
		// Every 50 ms until saveSettings returns, any showing dialog titled with the success
		// message is disposed on the event thread.
		while (!done.await(50, TimeUnit.MILLISECONDS)) {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof Dialog
						&& Messages.SUCCESS_SAVING_SETTINGS_TITLE.equals(((Dialog) w).getTitle()))
					SwingUtilities.invokeLater(w::dispose);
			}
		}
		return Files.readAllLines(f.toPath());
	}

	@After
	public void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	@Test(timeout = 60000)
	public void savedSettingsOpenBackToTheSameSelections() throws Exception {
		// The two lines differ only in lambda, so the saved file must keep both rows, in order,
		// with every other option intact.
		List<String> lines = Arrays.asList(line("0.5"), line("2.0"));
		assertEquals(lines, save(open(line("0.5"), line("2.0"))));
	}

	@Test(timeout = 60000)
	public void clearedRowIsLeftOutOfSavedSettings() throws Exception {
		Graphical g = open(line("0.5"), line("2.0"));
		save(g);
		// Reads the private chooser panel and its table by reflection.
		Object choosePanel = field(g, "choosePanel");
		final JTable table = (JTable) field(choosePanel, "table");
		// Unticks the first row on the event thread, so the second save must hold only the 2.0
		// line.
		SwingUtilities.invokeAndWait(() -> table.setValueAt(Boolean.FALSE, 0, 0));
		assertEquals(Arrays.asList(line("2.0")), save(g));
	}

	/**
	 * getDeclaredField sees only fields declared by the object's own runtime class, not inherited
	 * ones; setAccessible allows reading a private field.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
