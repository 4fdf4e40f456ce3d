/*
 * Records which rows and columns were removed from a data set and renders them as text. The
 * getters hand out the live lists, so callers can add entries directly.
 */
package edu.duke.cs.smlr.learn.properties;

import java.util.ArrayList;
import java.util.Iterator;

public class ModifyProperty {
  private ArrayList deletedRows;
  private ArrayList deletedColumns;
  private boolean   display = true;

  public ModifyProperty() {
    deletedRows = new ArrayList();
    deletedColumns = new ArrayList();
  }

  public String toString() {

    if (!display) return "";

    String s = "";
    String sep = "\n";
    boolean needsep = false;
    
    // Each section is printed only when its list is non-empty, so with both lists empty the result
    // is "".
    if (deletedRows.size() > 0) {
      s += "Deleted rows: [ ";
      for (Iterator it = deletedRows.iterator(); it.hasNext();) {
        s += it.next().toString() + " ";
      }
      s += "]";
      needsep = true;
    }

    if (deletedColumns.size() > 0) {
      // needsep adds a newline between sections only when both appear. For example, rows [3] and
      // columns [0] give "Deleted rows: [ 3 ]\nDeleted columns (zero-based): [ 0 ]\n".
      if ( needsep ) s += sep;
      s += "Deleted columns (zero-based): [ ";
      for (Iterator it = deletedColumns.iterator(); it.hasNext();) {
        s += it.next().toString() + " ";
      }
      s += "]" + sep;
    }

    return s;
  }

  public boolean isDisplay() {
    return display;
  }

  public void setDisplay(boolean display) {
    this.display = display;
  }

  /**
   * @return Returns the deletedColumns.
   */
  public ArrayList getDeletedColumns() {
    return deletedColumns;
  }
  /**
   * @return Returns the deletedRows.
   */
  public ArrayList getDeletedRows() {
    return deletedRows;
  }
}
