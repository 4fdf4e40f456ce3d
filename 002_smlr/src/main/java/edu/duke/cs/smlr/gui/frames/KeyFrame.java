/*
 * Builds and shows a legend window with one row per class in the given ClassificationMap: a
 * colored swatch, the class's original label, and, only when there are exactly two classes, a
 * Negative or Positive label for the ROC curve. Rows are laid out on a GridBagLayout, with row 0
 * holding the column headers. Class keys are visited in the sorted order of a TreeMap copy of the
 * old-to-new map.
 */
package edu.duke.cs.smlr.gui.frames;

import edu.duke.cs.smlr.gui.table.ColoredRenderer;
import edu.duke.cs.smlr.util.ClassificationMap;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Key frame is a pop up frame which displays the colors and labels
 * of each class of data. 
 */

public class KeyFrame extends AbstractFrame {
	/**
	 * Scratch label that is reassigned for each cell the loop creates; it is only used while the
	 * constructor runs.
	 */
	private JLabel temp;

	/**
	 * Constructs a new KeyFrame displaying the classes of the given map.
	 *
	 */
	public KeyFrame (ClassificationMap map) {
		// No Graphical owner is passed, so this frame does not depend on the main window.
		super(null);
		frame.setTitle("Key");
		frame.setSize(300, 300);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.getContentPane().setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// Copying the map into a TreeMap sorts its keys, which fixes the row order and therefore
		// which of two classes is called Negative.
		TreeMap sortedMap = new TreeMap(map.getOldToNew());
		
		center();
		
		c.insets = new Insets(10,30,10,30);
		c.gridx = 0;
		c.gridy = 0;
		frame.getContentPane().add(new JLabel("Color"), c);
		
		c.gridx = 1;
		c.gridy = 0;
		frame.getContentPane().add(new JLabel("Class Label"), c);
		
		if (map.getTotalClasses() == 2) {
			c.gridx = 2;
			frame.getContentPane().add(new JLabel("Interpretation for ROC curve"), c);
		}
		
		// Data rows start at gridy 1 because row 0 holds the headers.
		int i = 1;
		
		for (Iterator it = sortedMap.keySet().iterator(); it.hasNext();) { 
			Double index = (Double)map.getOldToNew().get(it.next());
			// The new class index is 1-based, so it is shifted down by one and wrapped by
			// maxColors; index 1 uses colors[0], and index maxColors + 1 wraps back to colors[0].
			Color col = ColoredRenderer.colors[(index.intValue() - 1) % ColoredRenderer.maxColors];

			temp = new JLabel();
			temp.setOpaque(true);
			temp.setBackground(col);
			temp.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			temp.setText("          ");
			c.gridx = 0;
			c.gridy = i;
			frame.getContentPane().add(temp, c);

			temp = new JLabel();
			temp.setText(map.getOriginalClassification(index).toString());
			c.gridx = 1;
			c.gridy = i;
			frame.getContentPane().add(temp, c);
			
			if (map.getTotalClasses() == 2) {
				temp = new JLabel();
				// With two classes, the first key in sorted order is shown as Negative and the
				// second as Positive.
				if (i == 1)
					temp.setText("Negative");
				else
					temp.setText("Positive");
				c.gridx = 2;
				c.gridy = i;
				frame.getContentPane().add(temp, c);
			}
			i++;
		}
		
		frame.getContentPane().validate();
		frame.validate();
		frame.setVisible(true);
		// pack runs last, so the final window size comes from the labels' preferred sizes and
		// replaces the 300x300 set earlier.
		frame.pack();
	}

}
