package edu.duke.cs.smlr.gui.table;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over the caller's own array: edits are written into it, so the caller reads
 * them back there. No cell is editable unless the table overrides isCellEditable.
 */
public class UneditableModel extends AbstractTableModel {
	private Object[][] values;
	private String[] names;

	public UneditableModel(Object[][] values, String[] names) {
		this.values = values;
		this.names = names;
	}

	public int getRowCount() {
		return values.length;
	}

	public int getColumnCount() {
		return names.length;
	}

	public String getColumnName(int col) {
		return names[col];
	}

	/**
	 * The class of the column's first value, so Booleans get check boxes and Doubles the
	 * Double renderer.
	 */
	public Class getColumnClass(int col) {
		if (values.length == 0 || values[0][col] == null) return Object.class;
		return values[0][col].getClass();
	}

	public Object getValueAt(int row, int col) {
		return values[row][col];
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public void setValueAt(Object value, int row, int col) {
		values[row][col] = value;
		fireTableCellUpdated(row, col);
	}
}
