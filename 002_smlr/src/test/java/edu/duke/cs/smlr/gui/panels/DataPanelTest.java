/*
 * Checks the loaded view of DataPanel: the count labels and table after row and column deletions,
 * row colors by class, the start-row field when deletions leave fewer rows, and an unlabeled file.
 * Helpers write a temporary data file and walk the panel's component tree. Panels are built with a
 * null argument, and field edits are applied by calling focusLost directly.
 */
package edu.duke.cs.smlr.gui.panels;

import static org.junit.Assert.assertEquals;

import edu.duke.cs.smlr.gui.table.ColoredRenderer;
import edu.duke.cs.smlr.learn.properties.ModifyProperty;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataPanelTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String write(String... lines) throws Exception {
		File f = tmp.newFile();
		Files.write(f.toPath(), Arrays.asList(lines));
		return f.getPath();
	}

	/** The Examples/Features/Classes labels and the table, as the loaded tab shows them. */
	private static void collect(Container c, List<String> counts, List<JTable> tables) {
		for (Component k : c.getComponents()) {
			// Keeps only labels that read "Examples: ", "Features: " or "Classes: " followed by
			// text, in the order the tree walk meets them.
			if (k instanceof JLabel && ((JLabel) k).getText().matches("(Examples|Features|Classes): .*"))
				counts.add(((JLabel) k).getText());
			if (k instanceof JTable) tables.add((JTable) k);
			if (k instanceof Container) collect((Container) k, counts, tables);
		}
	}

	@Test
	public void labeledFileShowsCountsAfterDeletionsAndColorsRowsByClass() throws Exception {
		String file = write("0.1 0.2 0.3 no", "0.4 0.5 0.6 yes", "0.7 0.8 0.9 maybe", "1.0 1.1 1.2 yes");
		ModifyProperty mp = new ModifyProperty();
		// Rows and columns are numbered from 0 here: deleting row 1, the first "yes", and column 0
		// leaves 3 examples with 2 features, and "no", "maybe" and "yes" all remain, giving 3
		// classes.
		mp.getDeletedRows().add(new Integer(1));
		mp.getDeletedColumns().add(new Integer(0));
		DataPanel p = new DataPanel(null);
		// As in AdaptiveReaderTest, -20 takes the last column as the class.
		p.loadTable(file, -20, mp);
		p.showLoadedPanel();
		List<String> counts = new ArrayList<String>();
		List<JTable> tables = new ArrayList<JTable>();
		collect(p.getPanel(), counts, tables);
		assertEquals(Arrays.asList("Examples: 3", "Features: 2", "Classes: 3"), counts);
		JTable t = tables.get(0);
		assertEquals(3, t.getRowCount());
		// Table row 1 is original row 2, and its column 0 is original column 1, which holds 0.8.
		assertEquals(0.8, ((Double) t.getValueAt(1, 0)).doubleValue(), 0);
		// classes are numbered in sorted label order: maybe 1, no 2, yes 3
		Component cell = t.prepareRenderer(t.getCellRenderer(2, 0), 2, 0);
		// Row 2 is "yes", class 3, shown in colors[2]; row 0 is "no", class 2, shown in colors[1].
		assertEquals(ColoredRenderer.colors[2], cell.getBackground());
		cell = t.prepareRenderer(t.getCellRenderer(0, 0), 0, 0);
		assertEquals(ColoredRenderer.colors[1], cell.getBackground());
	}

	@Test
	public void startRowPastRowsThatWereDeletedMovesBackToTheLastRow() throws Exception {
		DataPanel p = new DataPanel(null);
		// Four rows, with the class in the last column.
		p.loadTable(write("1 0 a", "2 0 b", "3 0 a", "4 0 b"), -20, null);
		p.showLoadedPanel();
		List<Component> all = new ArrayList<Component>();
		components(p.getPanel(), all);
		List<JTextField> fields = new ArrayList<JTextField>();
		for (Component k : all) if (k instanceof JTextField) fields.add((JTextField) k);
		// rows to view, start row, columns to view, start column, delete rows, delete columns
		fields.get(1).setText("4");
		// No window holds focus, so a synthetic event whose source is the edited field is passed
		// in.
		p.focusLost(new FocusEvent(fields.get(1), FocusEvent.FOCUS_LOST));
		fields.get(4).setText("1, 2");
		p.focusLost(new FocusEvent(fields.get(4), FocusEvent.FOCUS_LOST));
		List<JTable> tables = new ArrayList<JTable>();
		collect(p.getPanel(), new ArrayList<String>(), tables);
		assertEquals("2", fields.get(1).getText());
		assertEquals(1, tables.get(0).getRowCount());
		assertEquals(4.0, ((Double) tables.get(0).getValueAt(0, 0)).doubleValue(), 0);
	}

	/** Every component under c, in layout order; MethodsPanelTest uses it too. */
	static void components(Container c, List<Component> found) {
		// Unlike collect, this keeps every component in pre-order; the text-field positions in the
		// other test depend on this order.
		for (Component k : c.getComponents()) {
			found.add(k);
			if (k instanceof Container) components((Container) k, found);
		}
	}

	@Test
	public void unlabeledFileShowsNoClasses() throws Exception {
		DataPanel p = new DataPanel(null);
		// -100 reads no class column, so all three columns are features.
		p.loadTable(write("1 2 3", "4 5 6"), -100, null);
		p.showLoadedPanel();
		List<String> counts = new ArrayList<String>();
		List<JTable> tables = new ArrayList<JTable>();
		collect(p.getPanel(), counts, tables);
		assertEquals(Arrays.asList("Examples: 2", "Features: 3", "Classes: unlabeled"), counts);
		assertEquals(3, tables.get(0).getColumnCount());
	}
}
