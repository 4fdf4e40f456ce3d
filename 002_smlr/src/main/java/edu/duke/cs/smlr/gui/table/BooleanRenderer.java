/*
 * Renders Boolean cells with the single check box passed in, reconfigured for each cell, so every
 * cell shares one component.
 */
package edu.duke.cs.smlr.gui.table;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a Boolean column as centred check boxes, in the alternating row shades.
 */
public class BooleanRenderer implements TableCellRenderer {
	private JCheckBox box;

	public BooleanRenderer(JCheckBox box) {
		this.box = box;
		box.setHorizontalAlignment(SwingConstants.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// null is drawn unchecked.
		box.setSelected(value != null && ((Boolean) value).booleanValue());
		// Uses the table's selection colour or the same parity shade as AlternatingRowRenderer.
		box.setBackground(isSelected ? table.getSelectionBackground() : AlternatingRowRenderer.shade(row));
		return box;
	}
}
