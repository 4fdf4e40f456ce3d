/*
 * Shows one table row per LearnProperty and lets the user tick which rows to run, pick a results
 * directory, save the settings, and start learning. update rebuilds the whole panel from a new
 * property array, carrying each row's tick state across rebuilds through the set of unticked hash
 * codes that updateUnselected fills. Clicking learn turns every ticked row into a settings string
 * through the parent window and hands the batch to Core.doSettings. Each started batch raises a
 * running count shown in a status label, and reenableLearn lowers it again. The results path lives
 * in two places, the file field and the text field, which focusLost, the Browse button and
 * setOptions keep in step.
 */
package edu.duke.cs.smlr.gui.panels;

import edu.duke.cs.smlr.Graphical;
import edu.duke.cs.smlr.gui.help.Help;
import edu.duke.cs.smlr.gui.help.HelpButton;
import edu.duke.cs.smlr.gui.table.AlternatingRowRenderer;
import edu.duke.cs.smlr.gui.table.BooleanRenderer;
import edu.duke.cs.smlr.gui.table.UneditableModel;
import edu.duke.cs.smlr.learn.properties.LearnProperty;
import edu.duke.cs.smlr.util.ArgumentFormatException;
import edu.duke.cs.smlr.util.Constants;
import edu.duke.cs.smlr.util.Core;
import edu.duke.cs.smlr.util.HaltingException;
import edu.duke.cs.smlr.util.Messages;
import edu.duke.cs.smlr.util.Utilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class ChoosePanel extends AbstractPanel
implements ActionListener, FocusListener {
    /**
     * Passed as the reload flag to parent.saveSettings, so saving from this panel always asks for
     * no reload.
     */
    private final boolean RELOAD_CHOOSE = false;
    
    private LearnProperty[] learnprops;
    private final String yes = "Yes";
    private final String no  = "No";
    /**
     * One row per entry of learnprops and seven columns matching the header names built in update;
     * column 0 holds the Boolean tick state.
     */
    private Object[][] values;
    /**
     * Holds Integer hash codes of the LearnProperty objects the user unticked. Rows are matched by
     * hash code, not by index, so a rebuilt table keeps a row unticked only if its property hashes
     * the same.
     */
    private HashSet unselected;
    
    private JTable table;
    private JScrollPane pane;
    
    private JButton learn, save;
    private JTextField fileLabel;
    private JButton fileBrowser;
    private String file;
    private JLabel learningInProgress = new JLabel();
    private JLabel testCountLabel = new JLabel();
    /**
     * Raised once per successful learn start and lowered by reenableLearn; the status label is
     * hidden whenever it is zero or below.
     */
    private int numberTestsInProgress = 0;
    /**
     * Word for each count from 0 to 10, indexed by the count itself, so index 0 gives "No".
     */
    static final String[] numeros = {"No", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten"};
    
    /**
     * Upper-cases only the first character and leaves the rest as is, so "abc" becomes "Abc";
     * "rbf" is turned wholly into "RBF", and null or empty input comes back unchanged.
     */
    private static String capitalize(String s){
        if(s==null || s.length()==0)return s;
        if(s.equals("rbf"))return "RBF";
        return s.substring(0,1).toUpperCase() + s.substring(1,s.length());
    }
    
    /**
     * Throws away every child of the panel and builds the label, table and button area again from
     * props, so it can be called repeatedly. It reads unselected to set the tick boxes, so calling
     * updateUnselected before passing in new props keeps the user's choices.
     */
    public void update(LearnProperty[] props) {
        learnprops = props;
        
        if (learnprops.length > 1) {
            testCountLabel = new JLabel(Messages.NOTIFY_TESTS_CHOSEN);
        }
        else {
            testCountLabel = new JLabel(Messages.NOTIFY_ONE_POSSIBLE_TEST);
        }
        
        // On the first call, from the constructor, pane is still null and the panel has no
        // children yet.
        if(pane!=null){
            panel.removeAll();
        }
        
        String[] names = new String[]{"Selected", "Lambda", "Prior", "Update Rule", "Kernel [Param]", "Normalize","Bias Term"};
        values = new Object[learnprops.length][names.length];
        for (int i=0; i<learnprops.length; i++){
            
            // A row starts ticked unless its property's hash code was recorded as unticked.
            values[i][0] = new Boolean(  !unselected.contains(new Integer(learnprops[i].hashCode())) );
            values[i][1] = Double.toString(learnprops[i].getLambda());
            values[i][4] = capitalize(Constants.toString(learnprops[i].getKernel()));
            // kernels that take a parameter show it next to their name
            if(learnprops[i].getKernel()==40||learnprops[i].getKernel()==10){
                values[i][4] = values[i][4] + " [ " + learnprops[i].getKernelPar() + " ]";
            }
            values[i][3] = capitalize(Constants.toString(learnprops[i].getMethod()));
            values[i][2] = capitalize(Constants.toString(learnprops[i].getPrior()));
            values[i][5] = learnprops[i].isNormalize() ? yes : no;
            // A bias of 0 is shown as "none", and any other value as its decimal text, so 0.5
            // shows as "0.5".
            values[i][6] = learnprops[i].getBias() != 0 ? Double.toString(learnprops[i].getBias()) : "none";
        }
        
        // Only column 0, the tick box, can be edited; the other six columns are display only.
        table = new JTable(new UneditableModel(values,names)){
            
            public boolean isCellEditable(int row, int col){
                return col == 0;
            }
        };
        
        table.setDefaultRenderer(Object.class,new AlternatingRowRenderer());
        table.getColumnModel().getColumn(0).setCellRenderer(new BooleanRenderer(new JCheckBox()));
        // Each column is sized to fit its own content so that all seven columns fit within the
        // 400-pixel-wide viewport without a horizontal scroll bar.
        for (int i = 0; i < table.getColumnCount(); i++)
            table.getColumnModel().getColumn(i).sizeWidthToFit();
        table.setPreferredScrollableViewportSize(new Dimension(400,200));
        pane = new JScrollPane(table,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        panel.add(testCountLabel,constraints);
        
        constraints.gridy = 1;
        constraints.weighty = 1.0;
        panel.add(pane,constraints);
        
        // Grid of the lower area: row 0 holds the save-results box across columns 0 and 1 with a
        // help button in column 2, row 1 holds learn, save and a second help button, and row 2
        // holds the status label across the full width.
        JPanel southPanel = new JPanel(new GridBagLayout());
        GridBagConstraints buttonConstraints = new GridBagConstraints();
        buttonConstraints.fill = GridBagConstraints.HORIZONTAL;
        buttonConstraints.weightx = 1.0;
        buttonConstraints.gridwidth = 2;
        southPanel.add(createSaveResultsPanel(), buttonConstraints);
        buttonConstraints.gridx = 2;
        buttonConstraints.weightx = 0.0;
        buttonConstraints.gridwidth = 1;
        buttonConstraints.insets = new Insets(0, 5, 0, 5);
        southPanel.add(new HelpButton(Help.CHOOSE_PANEL), buttonConstraints);
        buttonConstraints.insets = new Insets(20, 20, 0, 20);
        buttonConstraints.gridx = 0;
        buttonConstraints.weightx = 1.0;
        buttonConstraints.gridy = 1;
        southPanel.add(learn, buttonConstraints);
        buttonConstraints.gridx = 1;
        southPanel.add(save, buttonConstraints);
        buttonConstraints.gridx = 2;
        buttonConstraints.weightx = 0.0;
        buttonConstraints.insets = new Insets(20, 5, 0, 5);
        southPanel.add(new HelpButton(Help.SAVE_AND_LEARN), buttonConstraints);
        buttonConstraints.gridx = 0;
        buttonConstraints.gridy = 2;
        buttonConstraints.gridwidth = GridBagConstraints.REMAINDER;
        southPanel.add(learningInProgress, buttonConstraints);
        // Refreshes the status text on every rebuild; the label object itself survives rebuilds,
        // so it keeps whatever visibility it had.
        updateLearningInProgress();
        constraints.gridy = 2;
        constraints.weighty = 0.3;
        panel.add(southPanel, constraints);
        panel.validate();
    }
    
    /**
     * Reads the tick state of each row from column 0 of values and records the unticked ones,
     * replacing whatever the set held before. It must run while learnprops and values still
     * describe the same rows, because it indexes both with the same i.
     */
    public void updateUnselected() {
        unselected.clear();
        for (int i=0; i<learnprops.length; i++) {
            if (!((Boolean)values[i][0]).booleanValue()) {
                unselected.add(new Integer(learnprops[i].hashCode()));
            }
        }
    }
    
    /**
     * Generate the array of tasks that the user desires to run.  This array will be passed to Core
     * for execution.
     *
     *  @return the array of tasks to run.
     */
    
    public String[] tasks(){
        ArrayList ans = new ArrayList();
        
        // Settings strings follow the table's row order and skip unticked rows; if no row is
        // ticked the result is an empty array.
        for (int i=0; i<values.length; i++){
            if(((Boolean)values[i][0]).booleanValue()) ans.add(parent.getSettings(learnprops[i]));
        }
        
        return (String[])ans.toArray(new String[0]);
    }
    
    /**
     * Generate the panel which allows the user to choose where the output will be saved.
     *
     *  @return the save results panel.
     */
    
    private JPanel createSaveResultsPanel() {
        JPanel resultsPanel = new JPanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        Border blackline = BorderFactory.createLineBorder(Color.black);
        TitledBorder title = BorderFactory.createTitledBorder(blackline,"Save Results");
        title.setTitleJustification(TitledBorder.CENTER);
        resultsPanel.setBorder(title);
        // The text field is created again on each rebuild and starts from file, so text typed into
        // the old field survives only if it was already copied into file.
        fileLabel = new JTextField(file);
        fileLabel.addFocusListener(this);
        fileBrowser = new JButton(" Browse ");
        fileBrowser.addActionListener(this);
        constraints.insets = new Insets(0, 5, 0, 5);
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0;
        resultsPanel.add(new JLabel("Directory to Save Results to: "), constraints);
        constraints.gridx = 2;
        constraints.weightx = 1;
        resultsPanel.add(fileLabel, constraints);
        constraints.gridx = 4;
        constraints.weightx = 0;
        resultsPanel.add(fileBrowser, constraints);
        return resultsPanel;
    }
    
    /** Creates new ChoosePanel */
    public ChoosePanel(Graphical graphical) {
        super(graphical);
        // unselected must exist, and learn and save must be built, before the update call below,
        // because update reads the set and adds both buttons to the layout.
        unselected = new HashSet();
        file = new String("");
        panel.setLayout(new GridBagLayout());
        
        learn = new JButton("Learn Classifier");
        learn.addActionListener(this);
        
        save = new JButton("Save Settings");
        save.addActionListener(this);
        panel.setEnabled(true);
        panel.setVisible(true);
        update(new LearnProperty[0]);
    }
    
    /**
     * The three buttons are told apart by comparing the event source with each field.
     */
    public void actionPerformed(ActionEvent evt){
        Object o = evt.getSource();
        
        // Learning starts only after three checks pass in order: the results path is not an
        // existing plain file, the parent reports training data loaded, and the text field does
        // not read "No File Loaded". Each check that fails shows its own error dialog and starts
        // nothing.
        if(o==learn){
            if (!validateResultsDir(file)) {
                JOptionPane.showMessageDialog(panel, "Error: You must choose a directory to save the results to.", "Error", JOptionPane.ERROR_MESSAGE);
            } else if(parent.isTrainingLoaded()){
                if(!fileLabel.getText().equals("No File Loaded")){
                    try{
                        Core.doSettings(tasks(),parent);
                        // The count goes up only when doSettings returns without throwing, so a
                        // failed start leaves the status label unchanged.
                        numberTestsInProgress++;
                        updateLearningInProgress();
                        learningInProgress.setVisible(true);
                        JOptionPane.showMessageDialog(parent, "The learning task was started.  \nIf you close the program before it completes, the task will be stopped. \nIf you start another task using the same output file as this one before it completes, \nthe file will be unreadable.  A message will pop up when this task is finished.", "Learning Started", JOptionPane.INFORMATION_MESSAGE);
                    } catch (ArgumentFormatException e) {
                        JOptionPane.showMessageDialog(panel, "Error: you did not provide enough information to begin the learning task.", "Cannot Start", JOptionPane.ERROR_MESSAGE);
                    } catch (HaltingException e) {
                        JOptionPane.showMessageDialog(panel, "Error encountered during learning task. Please restart.", "Cannot Start", JOptionPane.ERROR_MESSAGE);
                    }
                } else{
                    JOptionPane.showMessageDialog(panel, "Error: No output file has been selected. \nPlease choose a file where it says \"Save Results To\"", "Error", JOptionPane.ERROR_MESSAGE);
                }
            } else{
                JOptionPane.showMessageDialog(panel, "Error: No training data was loaded. \nPlease return to the \"Specify Task\" tab.", "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
        
        if(o==save){
            // Copies the typed path into file before the save dialog opens.
            file = fileLabel.getText();
            JFileChooser fc = Utilities.newFileChooser();
            if(fc.showSaveDialog(panel)==JFileChooser.APPROVE_OPTION){
                parent.saveSettings(fc.getSelectedFile().getPath(), RELOAD_CHOOSE);
            }
            // The chooser's last directory is stored even when the dialog is cancelled, so the
            // next chooser opens where the user left off.
            Utilities.setDirectory(fc.getCurrentDirectory());
        }
        
        if(o==fileBrowser){
            JFileChooser fc = Utilities.newFileChooser();
            // Only directories can be picked here; a chosen one replaces both file and the text
            // field's contents.
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if(fc.showSaveDialog(panel)==JFileChooser.APPROVE_OPTION){
                file = fc.getSelectedFile().getAbsolutePath();
                fileLabel.setText(file);
            }
            Utilities.setDirectory(fc.getCurrentDirectory());
        }
        
    }
    
    /**
     * Builds the status text from the count, using a word for 0 to 10 and digits outside that
     * range. For example, 1 gives "One learning task currently in progress...", 3 gives "Three
     * learning tasks currently in progress...", and 12 gives "12 learning tasks currently in
     * progress...". The label is only hidden here; making it visible is left to the learn action.
     */
    private void updateLearningInProgress () {
        String text;
        if (numberTestsInProgress >= 0 && numberTestsInProgress < numeros.length) {
            text = numeros[numberTestsInProgress];
        }
        else {
            text = Integer.toString(numberTestsInProgress);
        }
        if (numberTestsInProgress == 1) {
            text += " learning task currently in progress...";
        }
        else {
            text += " learning tasks currently in progress...";
        }
        learningInProgress.setText(text);
        if (numberTestsInProgress <= 0) {
            learningInProgress.setVisible(false);
        }
    }
    
    public void focusGained(FocusEvent e) {
        ((JTextField)e.getSource()).selectAll();
    }
    
    /**
     * Keeps file in step with the text the user typed, because the learn action validates file
     * rather than the field's text.
     */
    public void focusLost(FocusEvent e) {
        file = ((JTextField)e.getSource()).getText();
    }
    
    /**
     * Rejects only a path that exists and is not a directory, so a path that does not exist yet
     * passes and an existing plain file fails.
     */
    private boolean validateResultsDir (String s) {
        File f = new File(s);
        return !f.exists() || f.isDirectory();
    }
    
    /**
     * Returns the field's current text, which may differ from file if the user typed into the
     * field after it last lost focus.
     */
    public String getSaveToFile () {
        return fileLabel.getText();
    }
    
    /**
     * Sets both copies of the results path so that the field and file agree.
     */
    public void setOptions (String saveToFile) {
        file = saveToFile;
        fileLabel.setText(saveToFile);
    }
    
    /**
     * Called when a started task ends; lowering the count to zero hides the status label.
     */
    public void reenableLearn () {
        numberTestsInProgress--;
        updateLearningInProgress();
    }
}
