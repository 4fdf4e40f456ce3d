/*
 * Checks MethodsPanel.getBias: text that is not a number gives the default bias {1}, and ticking
 * "Do Not Add Bias" puts 0 first, giving {0, 1}.
 */
package edu.duke.cs.smlr.gui.panels;

import static org.junit.Assert.assertArrayEquals;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.Test;

public class MethodsPanelTest {

	@Test
	public void unreadableBiasFallsBackToTheDefaultAndKeepsNoBias() {
		MethodsPanel m = new MethodsPanel(null);
		List<Component> all = new ArrayList<Component>();
		DataPanelTest.components(m.getPanel(), all);
		JTextField bias = null;
		JCheckBox noBias = null;
		for (Component k : all) {
			// The bias field is identified by its starting text of 1.0; if several fields match,
			// the last one wins.
			if (k instanceof JTextField && "1.0".equals(((JTextField) k).getText())) bias = (JTextField) k;
			if (k instanceof JCheckBox && ((JCheckBox) k).getText().equals("Do Not Add Bias")) noBias = (JCheckBox) k;
		}
		bias.setText("one");
		assertArrayEquals(new double[] {1}, m.getBias(), 0);
		noBias.setSelected(true);
		assertArrayEquals(new double[] {0, 1}, m.getBias(), 0);
	}
}
