/*
 * Renders ordinary cells with a white or light grey-blue background by row parity; shade is shared
 * with BooleanRenderer so check-box columns match.
 */
package edu.duke.cs.smlr.gui.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws the rows in alternating shades.
 */
public class AlternatingRowRenderer extends DefaultTableCellRenderer {
	private static final Color EVEN = Color.WHITE;
	private static final Color ODD = new Color(230, 230, 240);

	static Color shade(int row) {
		return row % 2 == 0 ? EVEN : ODD;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Selected rows keep the selection colour the superclass set.
		if (!isSelected) setBackground(shade(row));
		return this;
	}
}
