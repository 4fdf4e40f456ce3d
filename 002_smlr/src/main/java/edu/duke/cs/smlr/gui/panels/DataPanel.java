/*
 * Shows a data matrix, with optional class labels, as a windowed JTable and lets the user drop
 * examples and features from consideration. The panel swaps among unloaded, loading and loaded
 * views. loadTable keeps the matrices it reads or receives as the originals, and derives the
 * current data by applying a ModifyProperty of deleted rows and columns through Modifier. Four
 * 1-based text fields choose the visible window, and the oldState key lets a rebuild be skipped
 * when the window is unchanged. Losing focus on any field re-reads the window and delete lists and
 * reloads from the originals.
 */
package edu.duke.cs.smlr.gui.panels;

import edu.duke.cs.smlr.Graphical;
import edu.duke.cs.smlr.gui.frames.KeyFrame;
import edu.duke.cs.smlr.gui.help.Help;
import edu.duke.cs.smlr.gui.help.HelpButton;
import edu.duke.cs.smlr.gui.table.AlternatingRowRenderer;
import edu.duke.cs.smlr.gui.table.ColoredRenderer;
import edu.duke.cs.smlr.gui.table.UneditableModel;
import edu.duke.cs.smlr.learn.Modifier;
import edu.duke.cs.smlr.learn.interfaces.IMatrix;
import edu.duke.cs.smlr.learn.properties.ModifyProperty;
import edu.duke.cs.smlr.util.AdaptiveReader;
import edu.duke.cs.smlr.util.ClassificationMap;
import edu.duke.cs.smlr.util.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

/** Used to create the table that displays the data file.  It allows
 * positive integer values to be put in for the number of rows and
 * columns.  Also it types the values of the attributes.*/
public class DataPanel extends AbstractPanel implements FocusListener, ActionListener
{
   JTabbedPane tab = new JTabbedPane();

   /**
    * These three views are swapped into panel by the show methods; only loadedPanel holds the
    * table, the counts, the buttons and the option fields.
    */
   private JPanel unloadedPanel, loadingPanel, loadedPanel;
   private JTable dataTable;
   private JScrollPane scrollPane; //The JScrollPane that lets the user scroll
            //through the table
   private IMatrix originalData, currData;//the data matrix
   private IMatrix originalClasses, currClasses;
   /**
    * Key of the window the current table was built for; loadTable(ModifyProperty) skips the
    * rebuild when the new key matches. Keys are at least four hex digits long, so any shorter or
    * non-hex value forces the next rebuild.
    */
   private String oldState;//used to see if table is the same
   private ModifyProperty modifyProp;
   private JLabel featureCount, dataCount, classesCount;
   /**
    * Number of classes reported by the reader; it is 0 for unlabeled data, which the class count
    * label shows as unlabeled.
    */
   private int m; //the number of classifications
   /**
    * Null when the data was loaded without labels; the key button checks for this.
    */
   ClassificationMap map; //the orginal and index classifications

   /**
    * Zero-based indices, parsed from delete fields that take 1-based numbers.
    */
   private ArrayList rowDel, colDel; //the lists of deleted rows and columns

   private JTextField delRowField, delColField;
      //these are the text fields for the input of rows and columns to delete


   private JTextField[] viewOptions;//the array of text fields used for getting data
      //parameters
   private JLabel [] viewOptionsLabels;//the labels for the view options
   /**
    * The title order fixes what each viewOptions index means everywhere else: 0 rows to view, 1
    * start row, 2 columns to view, 3 start column.
    */
   private final String [] viewOptionsTitles = {"Rows to View", "Start Row",
                                  "Columns to View", "Start Column"};
      //the titles for the view options
   private final int numViewOptions = 4;
   private int rowsToView;//contains the number of rows to be viewed at one time
   private int columnsToView;//the number of columns to view at one time
   /**
    * Start values are 1-based, so table row i shows 0-based data row i+startRowVal-1.
    */
   private int startRowVal;//the first row visible
   private int startColVal;//the first column visible
   private JButton viewKeyButton, viewAllButton;

   /**
    * Starts as a empty data panel with no table
    *
    */
   public DataPanel(Graphical parent) {
      super(parent);
      panel.setLayout(new BorderLayout());
      rowsToView = 10;
      columnsToView = 10;
      startRowVal = 1;
      startColVal = 1;
      // This contains non-hex letters, so no window key can match it and the first load always
      // builds the table.
      oldState = "random string";
      modifyProp = new ModifyProperty();
      scrollPane = new JScrollPane();
      rowDel = new ArrayList();
      colDel = new ArrayList();

      unloadedPanel = new JPanel(new BorderLayout());
      JLabel label = new JLabel(Messages.DATA_NOT_LOADED);
      label.setHorizontalAlignment(SwingConstants.CENTER);
      unloadedPanel.add(label);

      loadingPanel = new JPanel(new BorderLayout());
      label = new JLabel(Messages.DATA_LOADING);
      label.setHorizontalAlignment(SwingConstants.CENTER);
      loadingPanel.add(label);

      // Counts, buttons and window options stack above the table, and the delete fields sit below
      // it.
      JPanel northPanel = new JPanel();
      northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));
      northPanel.add(createCountsPanel());
      northPanel.add(createButtons());
      northPanel.add(createViewOptions());

      JPanel southPanel = new JPanel();
      southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.Y_AXIS));
      southPanel.add(createRowColDeletePanel());

      loadedPanel = new JPanel(new BorderLayout());
      loadedPanel.add(northPanel, BorderLayout.NORTH);
      // This is a placeholder; each table rebuild removes the current scroll pane and adds a new
      // one.
      loadedPanel.add(scrollPane, BorderLayout.CENTER);
      loadedPanel.add(southPanel, BorderLayout.SOUTH);
   }

   /**
    * Each show method clears panel and adds one view, then validates and repaints so the swap
    * appears at once.
    */
   public void showUnloadedPanel() {
      panel.removeAll();
      panel.add(unloadedPanel, BorderLayout.CENTER);
      panel.validate();
      panel.repaint();
   }

   public void showLoadingPanel() {
      panel.removeAll();
      panel.add(loadingPanel, BorderLayout.CENTER);
      panel.validate();
      panel.repaint();
   }

   public void showLoadedPanel() {
      panel.removeAll();
      panel.add(loadedPanel, BorderLayout.CENTER);
      panel.validate();
      panel.repaint();
   }

   public void showKey() {
      // actionPerformed calls this only when map is non-null.
      new KeyFrame(map);
   }

   /**
    * Reads the file with AdaptiveReader and stores the matrices as the originals that all later
    * deletions are applied to. A classChoice of -100 loads features only: m becomes 0 and the
    * classes and map become null, which switches the table to unlabeled mode. A missing file shows
    * an error dialog and falls back to the unloaded view.
    */
   public void loadTable(String fileName, int classChoice, ModifyProperty mp){
      AdaptiveReader myReader = new AdaptiveReader();
      try{
	 myReader.read(fileName, classChoice);
	 originalData = myReader.getX();
   if (classChoice == -100) {
	    m = 0;
      originalClasses = null;
      map = null;
   } else {
	    m = myReader.getM();
      originalClasses = myReader.getY();
      map = myReader.getClassificationMap();
   }

   oldState = "another random string";
	 // With a null mp the originals are shown unchanged; otherwise loadTable(ModifyProperty)
	 // replaces them with a modified copy.
	 loadTable(originalData, originalClasses, mp);
      }
      catch(FileNotFoundException e){
	 JOptionPane.showMessageDialog(panel, Messages.ERROR_DATA_LOAD,
				       Messages.ERROR_FILE_FORMAT_TITLE,
				       JOptionPane.ERROR_MESSAGE);
	 showUnloadedPanel();
      }
   }

   /**
    * loadTable - loads the given data and classification matrices into the table.
    */
   public void loadTable(IMatrix d, IMatrix c, ModifyProperty mp){
      // The resulting string is shorter than any window key, so the rebuild below is not skipped.
      oldState = Integer.toHexString((int)Math.random()*1000);
      currData = d;
      currClasses = c;
      if(featureCount != null){
         featureCount.setText("Features: " + currData.numCols());
      }
      if(dataCount != null){
         dataCount.setText("Examples: " + currData.numRows());
      }
      if(classesCount != null){
         classesCount.setText("Classes: " + (m<=0?"unlabeled":Integer.toString(m)));
      }
      loadTable(mp);
   }

   /**
    * loadTable - load the new table into the panel.
    *
    * @param mp the modifications to apply to the original data, or null to keep the current data
    */
   public void loadTable(ModifyProperty mp){
      if (mp != null) {
   currData = Modifier.modifyData(originalData, mp);
   if (originalClasses != null) currClasses = Modifier.modifyClasses(originalClasses, mp);
   updateCounts();
   // The data may have changed while the window stayed the same, so the rebuild is forced.
   oldState = "Garbage";
      }

      // Start values past the end of data that has shrunk move back to its last row or column.
      if(startRowVal > currData.numRows()){
         // Math.max keeps the start at 1 when no rows are left.
         startRowVal = Math.max(1, currData.numRows());
         viewOptions[1].setText(""+startRowVal);
      }
      if(startColVal > currData.numCols()){
         startColVal = Math.max(1, currData.numCols());
         viewOptions[3].setText(""+startColVal);
      }
      // Key for the window. For example, start row 1, start column 1, 10 rows and 10 columns give
      // "11aa".
      String state = Integer.toHexString(startRowVal)
         +Integer.toHexString(startColVal)
         +Integer.toHexString(rowsToView)
         +Integer.toHexString(columnsToView);
      if(state.equals(oldState)) return; //table is the same so no changes
      else oldState = state;
      // The window is clipped to the data. With 5 features, start column 2 and 10 columns to view,
      // columns = min(11, 5) = 5: features 2 to 5 plus the class column, or 4 for unlabeled data.
      // Rows have no extra slot, so 20 rows from start row 18 give min(10, 3) = 3.
      int rows = Math.min(rowsToView, currData.numRows()-startRowVal+1);
      int columns = Math.min(columnsToView+1, currData.numCols()+2-startColVal);
      if (originalClasses == null) columns--;
      Object[][] tab=new Double[rows][columns];

      String[] names= new String[columns];
      // For labeled data the class always takes the last model column.
      if ((columns > 0) && (originalClasses != null)) {
         names[names.length-1] = "Classification";
      }

      if (originalClasses != null) {
        for(int i=0; i<columns-1; i++){
            names[i]= "Feature "+Integer.toString(i+startColVal);
        }
      }
      else {
        for(int i=0; i<columns; i++){
            names[i]= "Feature "+Integer.toString(i+startColVal);
        }
      }

      if ((columns > 0) && (originalClasses != null)) {
         for(int i=0; i<rows ; i++) {
       // Class values come from column 0 of currClasses, for the same data row as the features.
       tab[i][names.length - 1] = new Double(currClasses.get((i + (startRowVal-1)), 0));
      }
      }

      if (originalClasses != null) {
        for(int i=0; i<rows ; i++){
            for(int j=0; j<columns-1; j++){
                tab[i][j]= new Double(currData.get(i+(startRowVal-1), j+(startColVal-1)));
            }
        }
      }
      else {
        for(int i=0; i<rows ; i++){
            for(int j=0; j<columns; j++){
                tab[i][j]= new Double(currData.get(i+(startRowVal-1), j+(startColVal-1)));
            }
        }
      }

      dataTable = new JTable(new UneditableModel(tab,names)) {
   public String getToolTipText(MouseEvent e) {
       int rowIndex = rowAtPoint(e.getPoint());
       // colIndex is the 1-based model column. It equals the column count only over the last
       // column, which in labeled data holds the class and gets no tooltip.
       int colIndex = (convertColumnIndexToModel(columnAtPoint(e.getPoint())))+1;
       if (colIndex == getColumnCount() && originalClasses != null) return null;
       // The class is read from the hidden last column of the hovered row and turned back into its
       // original label through map.
       if (originalClasses != null)
       return "Data Point "+(rowIndex+startRowVal)+", Class "+
    map.getOriginalClassification((Double) getValueAt(rowIndex, convertColumnIndexToView(getColumnCount()-1)))+", Feature "+(colIndex+startColVal-1);
       else return "Data Point "+(rowIndex+startRowVal)+", Class unlabeled"+", Feature "+(colIndex+startColVal-1);
   }
      };
      if (originalClasses != null)
   dataTable.setDefaultRenderer(Double.class, new ColoredRenderer());
      else
   dataTable.setDefaultRenderer(Double.class, new AlternatingRowRenderer());

      for (int i=0; i<columns; i++) {
   TableColumn co = dataTable.getColumnModel().getColumn(i);
   // The class column is collapsed to zero width with a blank header, so its values stay in the
   // model for the tooltip without being shown.
   if ((i == dataTable.getColumnCount()-1) && (originalClasses != null)) {
       co.setMaxWidth(0);
       co.setPreferredWidth(0);
       co.setResizable(false);
       co.setWidth(0);
       co.setHeaderValue("");
   }
   else co.setPreferredWidth(100);
      }




      // With auto-resize off the 100-pixel widths hold, and wide windows scroll horizontally
      // instead of squeezing.
      dataTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);


      // Replaces the old scroll pane with one around the new table; validate lays out the
      // replacement.
      if (scrollPane != null) {
	 loadedPanel.remove(scrollPane);
      }
      scrollPane = new JScrollPane(dataTable);
      scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
      loadedPanel.add(scrollPane, BorderLayout.CENTER);
      loadedPanel.validate();
   }

   /**
    *  createRowColDeletePanel - creates the panel at the bottom of the table panel
    *   that allows the user to enter columns and rows to be removed when the
    *   data file is loaded.
    */
   public JPanel createRowColDeletePanel(){
      JPanel delRowColPanel = new JPanel(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      c.fill = GridBagConstraints.HORIZONTAL;
      Border blackline = BorderFactory.createLineBorder(Color.black);
      TitledBorder title = BorderFactory.createTitledBorder(blackline,
                          "Remove Examples or Features from Consideration");
      title.setTitleJustification(TitledBorder.CENTER);
      delRowColPanel.setBorder(title);
      JLabel delRowLabel = new JLabel("Delete Row(s): ");
      JLabel delColLabel = new JLabel("Delete Column(s): ");
      delRowField = new JTextField(10);
      delColField = new JTextField(10);
      delRowField.addFocusListener(this);
      delColField.addFocusListener(this);
      c.insets = new Insets(0,5,0,5);//top,left,bottom,right
      c.gridx = 0;
      c.gridy = 0;
      c.weightx = 0;
      delRowColPanel.add(delRowLabel, c);
      c.gridx = 1;
      c.weightx = 1;
      delRowColPanel.add(delRowField, c);
      c.gridx = 2;
      c.weightx = 0;
      delRowColPanel.add(delColLabel, c);
      c.gridx = 3;
      c.weightx = 1;
      delRowColPanel.add(delColField, c);
      c.gridx = 4;
      c.weightx = 0;
      delRowColPanel.add(new HelpButton(Help.DELETE_ROW_COLUMN));
      return delRowColPanel;
   }

   /**
    * createCountsPanel - create the panel at the top of the table
    */
   private JPanel createCountsPanel() {
      JPanel countsPanel = new JPanel(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      c.fill = GridBagConstraints.HORIZONTAL;
      Border blackline = BorderFactory.createLineBorder(Color.black);
      TitledBorder title = BorderFactory.createTitledBorder(blackline,
                          "Data Observations");
      title.setTitleJustification(TitledBorder.CENTER);
      countsPanel.setBorder(title);
      // These are placeholders until loadTable sets the counts.
      featureCount = new JLabel("No Data Loaded");
      dataCount = new JLabel("No Data Loaded");
      classesCount = new JLabel("No Data Loaded");
      c.gridx = 0;
      c.gridy = 0;
      c.weightx = 1;
      countsPanel.add(dataCount,c);
      c.gridx = 1;
      countsPanel.add(featureCount,c);
      c.gridx = 2;
      countsPanel.add(classesCount,c);
      c.gridx = 3;
      c.weightx = 0;
      countsPanel.add(new HelpButton(Help.OBSERVATIONS));
      return countsPanel;
   }

   /**
	 * createButtons - creates a panel to fill with buttons
	 *
	 */

	private JPanel createButtons() {
      JPanel p = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
      viewKeyButton = new JButton(" View Class Label Key ");
      viewKeyButton.addActionListener(this);
      viewAllButton = new JButton("      View All Data      ");
      viewAllButton.addActionListener(this);
		c.insets = new Insets(5,50,5,50);//top,left,bottom,right
		c.weightx = 0.0;
      p.add(viewAllButton, c);
      c.gridx = 1;
      p.add(viewKeyButton, c);
      return p;
   }

	/**
	 * creates a panel to fill with options for viewing data
	 *
	 */
	private JPanel createViewOptions() {
		JPanel p = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		viewOptionsLabels = new JLabel[numViewOptions];
		viewOptions = new JTextField[numViewOptions];
		for (int i = 0; i < numViewOptions; i++) {
			viewOptionsLabels[i] = new JLabel(viewOptionsTitles[i]);
			viewOptions[i] = new JTextField("1", 4);
			// The focus listener lets focusLost apply the value once the user leaves the field.
			viewOptions[i].addFocusListener(this);
			c.insets = new Insets(0,3,0,3);//top,left,bottom,right
			c.gridx = i * 2;
			c.gridy = 0;
			c.weightx = 0;
			p.add(viewOptionsLabels[i], c);
			c.gridx = i * 2 + 1;
			c.weightx = 1;
			p.add(viewOptions[i], c);
		}
		// Every field starts at 1; the two size fields are then set to the default window size.
		viewOptions[0].setText(""+rowsToView);
		viewOptions[2].setText(""+columnsToView);
		c.gridx = 8;
      c.weightx = 0;
      p.add(new HelpButton(Help.DATA_WINDOW));
      p.validate();
		return p;
	}

	/**
	 * focusGained - select the data in the text field when clicked on
	 */
	 public void focusGained(FocusEvent e){
	       // Selecting all the text on focus lets a typed value replace the old one.
	       if(e.getSource() == delRowField){
		 delRowField.selectAll();
	       }
	       else if(e.getSource() == delColField){
		 delColField.selectAll();
	       }
	       else if(e.getSource() == viewOptions[0]){
		 viewOptions[0].selectAll();
	       }
	       else if(e.getSource() == viewOptions[1]){
		 viewOptions[1].selectAll();
	       }
	       else if(e.getSource() == viewOptions[2]){
		 viewOptions[2].selectAll();
	       }
	       else if(e.getSource() == viewOptions[3]){
		 viewOptions[3].selectAll();
	       }
	    }


	 /**
	  * process - changes box.getText into a number and returns whatever is read in.
	  *    but if an error is thrown it returns the old value instead just to leave
	  *    everything in order.
	  *
	  * @param oldValue the integer that was in the text box originally
	  * @param maxValue the largest possible value that can be entered
	  * @param box the text field we are reading and writing from
	  */

	private int process(int oldValue, int maxValue, JTextField box){
	   try{
		int newValue = Integer.parseInt(box.getText());
		// Out-of-range values are clamped by setting oldValue and reusing the catch block to write
		// it back. With maxValue 50, 80 gives 50, and 0 or -3 gives 1; non-numeric text restores
		// the previous value. If maxValue is 0, any positive input gives 0.
		if(newValue <= 0){
		  oldValue = 1;
		  throw new NumberFormatException("I am lazy");
		}
		else if(newValue > maxValue){
		  oldValue = maxValue;
		  throw new NumberFormatException("Yes I am");
		}
		else{
		  return newValue;
		}
	 }
	 catch(NumberFormatException ex){
		  box.setText(Integer.toString(oldValue));
		  return oldValue;
	 }
	}


	/**
	 * focusLost - read the edited view option or delete list and reload the table
	 *
	 */
	 public void focusLost(FocusEvent e){
	    Object source = e.getSource();
	    // These limits come from currData, so the branches need data to be loaded. Start values
	    // are limited to the data size, not to the size minus the window.
	    if(source == viewOptions[0]){
	      rowsToView = process(rowsToView, currData.numRows(), viewOptions[0]);
	    }
	    if(source == viewOptions[2]){
	      columnsToView = process(columnsToView, currData.numCols(), viewOptions[2]);
	    }
	    if(source == viewOptions[3]){
	      startColVal = process(startColVal, currData.numCols(), viewOptions[3]);
	    }
	    if(source == viewOptions[1]){
	      startRowVal = process(startRowVal, currData.numRows(), viewOptions[1]);
	    }
	    // Either delete field re-parses both lists. Splitting on a comma or a space leaves empty
	    // tokens, which are skipped: "3, 5 7" gives 0-based rows 2, 4 and 6. A zero, negative or
	    // non-numeric entry writes an error message into its field, and entries parsed before a
	    // bad token stay in the list.
	    if(source == delRowField || source == delColField){
		try{
		  rowDel = new ArrayList();
		  String[] args = delRowField.getText().split("[, ]");
		  for(int i=0; i< args.length; i++){
		     if(!args[i].equals("")){
			int d = Integer.parseInt(args[i]) - 1;
			if(d < 0){
			  delRowField.setText(Messages.ERROR_MUST_BE_POSITIVE);
			}
			else{
			  rowDel.add(new Integer(d));
			}
		     }
		  }
		}
		catch(NumberFormatException ex){
		  delRowField.setText(Messages.ERROR_COMMA_LIST);
		}

	      try{
		colDel = new ArrayList();
		String[] args = delColField.getText().split("[, ]");
		for(int i=0; i< args.length; i++){
		    if(!args[i].equals("")){
		       int d = Integer.parseInt(args[i]) - 1;
		       if(d < 0){
			  delColField.setText(Messages.ERROR_MUST_BE_POSITIVE);
		       }
		       else{
			  colDel.add(new Integer(d));
		       }
		   }
		}
	      }
	    catch(NumberFormatException ex){
		  delColField.setText(Messages.ERROR_COMMA_LIST);
		}
	    }
	    // The deletions are rebuilt from the field text, and the table is reloaded from the
	    // original data. Any field losing focus therefore refreshes both the window and the
	    // deletions.
	    updateModifyProperty();
	    loadTable(originalData, originalClasses, modifyProp);
	    // The class count label is left as it was set at load.
	    updateCounts();
	 }

   /**
    * Reports the size of currData, so it belongs after currData has been re-derived.
    */
   private void updateCounts() {
	 featureCount.setText("Features: " + currData.numCols());
	 dataCount.setText("Examples: " + currData.numRows());
   }

   /**
    * Rebuilds modifyProp from the current text of both delete fields, quietly dropping entries
    * below 1 and stopping a list at its first non-number. A new ModifyProperty is made, so earlier
    * deletions do not carry over.
    */
   private void updateModifyProperty() {
	try{
	  rowDel = new ArrayList();
	  String[] args = delRowField.getText().split("[, ]");
	  for(int i=0; i< args.length; i++){
	     if(!args[i].equals("")){
		int d = Integer.parseInt(args[i]) - 1;
		if(d >= 0) rowDel.add(new Integer(d));
	     }
	  }
	}
	catch(NumberFormatException ex){
	}

      try{
	colDel = new ArrayList();
	String[] args = delColField.getText().split("[, ]");
	for(int i=0; i< args.length; i++){
	    if(!args[i].equals("")){
	       int d = Integer.parseInt(args[i]) - 1;
	       if(d >= 0) colDel.add(new Integer(d));
	   }
	}
      }
    catch(NumberFormatException ex){
	}
      modifyProp = new ModifyProperty();
      modifyProp.getDeletedColumns().addAll(colDel);
      modifyProp.getDeletedRows().addAll(rowDel);
 }


 /**
  * The fields are re-read on every call, so the result reflects text that has not yet been applied
  * to the table.
  */
 public ModifyProperty getModifyProperty() {
    updateModifyProperty();
    return modifyProp;
 }


   /**
    * Applies the current deletions to the original data on each call, whatever window is
    * displayed.
    */
   public IMatrix getData() {
  return Modifier.modifyData(originalData, getModifyProperty());
   }

   public IMatrix getClassifications() {
  // Unlabeled data has no classes to return.
  if (originalClasses == null) return null;

  return Modifier.modifyClasses(originalClasses, getModifyProperty());
   }

   /**
    * Writes each set into its field as a list separated by a comma and a space, in the set's
    * iteration order, so {2, 5} becomes "2, 5". The values are shown as given and later parsed as
    * 1-based, so callers pass 1-based numbers. setText raises no focus event, so the table changes
    * only when a field loses focus.
    */
   public void setOptions(TreeSet rowsToDelete, TreeSet colsToDelete) {

  String s = "";
  ArrayList rtd=new ArrayList();
  rtd.addAll(rowsToDelete);
  for (int i=0; i<rowsToDelete.size(); i++) {
      s += rtd.get(i);
      if (i != rtd.size()-1)
      s += ", ";
  }

  delRowField.setText(s);

  s = "";
  ArrayList ctd = new ArrayList();
  ctd.addAll(colsToDelete);
  for (int i=0; i<colsToDelete.size(); i++) {
      s += ctd.get(i);
      if (i != ctd.size()-1)
      s += ", ";
  }

  delColField.setText(s);

   }

   public void actionPerformed(ActionEvent e) {
  if (e.getSource() == viewKeyButton) {
           // Only labeled data has a key; otherwise an information dialog is shown.
           if (map != null) {
        showKey();
    } else JOptionPane.showMessageDialog(panel, Messages.ERROR_NO_KEY, Messages.ERROR_NO_KEY_TITLE, JOptionPane.INFORMATION_MESSAGE);
      }
        // View All sets the window to the whole current data starting at 1, then rebuilds with a
        // null mp, so the deletions already applied are kept and not recomputed.
        if (e.getSource() == viewAllButton) {
            rowsToView = currData.numRows();
            viewOptions[0].setText(""+rowsToView);
            columnsToView = currData.numCols();
            viewOptions[2].setText(""+columnsToView);
            startColVal = 1;
            viewOptions[3].setText(""+startColVal);
            startRowVal = 1;
            viewOptions[1].setText(""+startRowVal);
      loadTable(null);
        }
   }

}
