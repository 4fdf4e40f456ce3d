package edu.duke.cs.smlr.gui.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colours each cell by the class number (1..M) held in the last model column of its row.
 * Class c gets colors[(c - 1) % maxColors], as the class label key shows.
 */
public class ColoredRenderer extends DefaultTableCellRenderer {
	public static Color[] colors = {
		new Color(255, 200, 200), new Color(200, 220, 255), new Color(200, 255, 200),
		new Color(255, 240, 180), new Color(230, 200, 255), new Color(180, 245, 245),
		new Color(255, 210, 160), new Color(220, 220, 220)
	};
	public static int maxColors = colors.length;

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (!isSelected) {
			int last = table.getModel().getColumnCount() - 1;
			int c = ((Double) table.getModel().getValueAt(table.convertRowIndexToModel(row), last)).intValue();
			setBackground(colors[(c - 1) % maxColors]);
		}
		return this;
	}
}
