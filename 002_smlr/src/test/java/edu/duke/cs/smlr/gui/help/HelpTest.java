/*
 * Checks that opening a single-topic help window does not take over the full help window. Clicking
 * a topic label in "Help Topics" must change that window's text and leave the "Help Item" window
 * on its own topic. The whole check runs on the event thread, and every window is disposed after
 * the test.
 */
package edu.duke.cs.smlr.gui.help;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** Needs a display. */
public class HelpTest {

	/**
	 * Depth-first search that returns the first component of the given type; when text is given,
	 * the component is cast to JLabel, so a text match applies only to label searches.
	 */
	private static Component find(Container c, Class<?> type, String text) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && (text == null || text.equals(((JLabel) k).getText()))) return k;
			if (k instanceof Container) {
				Component f = find((Container) k, type, text);
				if (f != null) return f;
			}
		}
		return null;
	}

	private static JFrame frame(String title) {
		// Returns null when no showing frame has the title, so callers dereferencing the result
		// throw NullPointerException.
		for (Frame f : Frame.getFrames()) if (f.isShowing() && title.equals(f.getTitle())) return (JFrame) f;
		return null;
	}

	@After
	public void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	@Test
	public void topicClickedInTheBigWindowShowsThereAfterASmallWindowOpened() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			new Help().createHelpDisplay();
			Help.createHelpDisplay(Help.BIAS);
			JLabel task = (JLabel) find(frame("Help Topics").getContentPane(), JLabel.class, "Task");
			// Calls the label's first mouse listener directly with a null event, so the handler
			// must not read the event.
			task.getMouseListeners()[0].mouseClicked(null);
			String big = ((JEditorPane) find(frame("Help Topics").getContentPane(), JEditorPane.class, null)).getText();
			String small = ((JEditorPane) find(frame("Help Item").getContentPane(), JEditorPane.class, null)).getText();
			// The editor holds HTML, so the ampersand appears as &amp;.
			assertTrue(big, big.contains("Learn &amp; Evaluate Classifier"));
			assertTrue(small, small.contains("Bias") && !small.contains("Learn &amp; Evaluate"));
		});
	}
}
