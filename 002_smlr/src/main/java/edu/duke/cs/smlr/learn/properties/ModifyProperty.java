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
    
    if (deletedRows.size() > 0) {
      s = new StringBuffer().append(s).append("Deleted rows: [ ").toString();
      for (Iterator it = deletedRows.iterator(); it.hasNext();) {
        s = new StringBuffer().append(s).append(it.next().toString()).append(
            " ").toString();
      }
      s = new StringBuffer().append(s).append("]").toString();
      needsep = true;
    }

    if (deletedColumns.size() > 0) {
      if ( needsep ) s = new StringBuffer().append(s).append(sep).toString();
      s = new StringBuffer().append(s).append("Deleted columns (zero-based): [ ").toString();
      for (Iterator it = deletedColumns.iterator(); it.hasNext();) {
        s = new StringBuffer().append(s).append(it.next().toString()).append(
            " ").toString();
      }
      s = new StringBuffer().append(s).append("]").append(sep).toString();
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
