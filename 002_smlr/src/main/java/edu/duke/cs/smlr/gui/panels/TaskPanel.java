/*
 * Builds a Swing options panel where the user picks a task, a training file, the column that holds
 * class labels, an evaluation method and other input or output files. Every create method fills
 * one titled sub-panel, and itemStateChanged shows, hides or enables those sub-panels as the radio
 * buttons change. Browse clicks and focus loss on the path fields store a File for each input and
 * set the parent's newData, newTestData or newUnlabeledData flags, so changed input is marked. The
 * getters turn the current selections into paths and integer codes, and setOptions takes those
 * same codes and restores the controls from them.
 */
package edu.duke.cs.smlr.gui.panels;

import edu.duke.cs.smlr.Graphical;
import edu.duke.cs.smlr.gui.help.Help;
import edu.duke.cs.smlr.gui.help.HelpButton;
import edu.duke.cs.smlr.util.Utilities;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

@SuppressWarnings("serial")
public class TaskPanel extends AbstractPanel implements ItemListener,
		ActionListener, FocusListener {
	
	/**
	 * Sub-panels whose visibility itemStateChanged switches when a task button is selected.
	 */
	private JPanel trainPanel;
	private JPanel evaluationPanel;
	private JPanel usePanel;
	private JPanel loadClassifierPanel;
	private JPanel saveClassifierPanel;
	
	private JRadioButton evalButton;
	private JRadioButton useButton;
	private JRadioButton loadButton;
	
	private JRadioButton testing;
	private JRadioButton loocv;
	private JRadioButton kfold;

	/**
	 * One button per entry of classChoicesTitles, in the same order, so getClassColumn and
	 * setOptions can address the choices by index.
	 */
	private JRadioButton[] rbClassChoices;
	
	private JTextField trainingField, testField, unlabeledField, classifierField, originalField, saveClassifierField;
	private JButton trainingButton, testButton, unlabeledButton, classifierButton, originalButton, saveClassifierButton;
	private JTextField kField;

	/**
	 * The order matters: index 0 through 2 map to fixed codes in getClassColumn, and the last
	 * index is the free column entry that enables columnChoice.
	 */
	private final String[] classChoicesTitles = { "Guess", "First", "Last",
			"Choose: " };
	/**
	 * Must match the length of classChoicesTitles; numClassChoices - 1 is used throughout as the
	 * index of the "Choose: " button.
	 */
	private final int numClassChoices = 4;

	private JTextField columnChoice;
	private JComboBox kfoldRandom;
	
	/**
	 * The three data files start as the sentinel path "No File Loaded", which the is...Loaded
	 * methods compare against; the classifier, original and save files have no initial value.
	 */
	private File trainFile;
	private File testFile;
	private File unlabeledFile;
	private File classifierFile;
	private File originalFile;
	private File saveClassifierFile;
	
	public TaskPanel(Graphical parent){
		super(parent);
		this.parent = parent;
		trainFile = new File("No File Loaded");
		testFile = new File("No File Loaded");
		unlabeledFile = new File("No File Loaded");

		// The sub-panels stack vertically in the order they are added below.
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// createTaskPanel must run before the other create methods, because they read evalButton,
		// useButton and loadButton to set their initial visibility.
		panel.add(createTaskPanel());
		panel.add(createTrainingDataPanel());
		panel.add(createLoadClassifierPanel());
		panel.add(createEvaluationPanel());
		panel.add(createUsePanel());
		panel.add(createSaveClassifierPanel());
	}
	
	private JPanel createTaskPanel(){
		JPanel p = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;

		Border blackline = BorderFactory.createLineBorder(Color.black);
		TitledBorder title = BorderFactory.createTitledBorder(blackline, "Task");
		title.setTitleJustification(TitledBorder.CENTER);
		p.setBorder(title);

		// Only evalButton and useButton go into the ButtonGroup below, so those two are mutually
		// exclusive, with evaluation selected at start.
		evalButton = new JRadioButton("Learn & Evaluate Classifier", true);
		useButton = new JRadioButton("Learn & Use Classifier", false);
		loadButton = new JRadioButton("Load & Use a Saved Classifier", false);
		evalButton.addItemListener(this);
		useButton.addItemListener(this);
		loadButton.addItemListener(this);
		
		ButtonGroup bg = new ButtonGroup();
		bg.add(evalButton);
		bg.add(useButton);
		
		c.weightx = 1;
		p.add(evalButton, c);
		c.gridx = 1;
		p.add(useButton, c);
		c.gridx = 2;
		c.weightx = 0;
		p.add(new HelpButton(Help.TASK), c);
		
		return p;
	}
	
	private JPanel createTrainingDataPanel(){
		trainPanel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		
		Border blackline = BorderFactory.createLineBorder(Color.black);
		TitledBorder title = BorderFactory.createTitledBorder(blackline,
				"Training Data");
		title.setTitleJustification(TitledBorder.CENTER);
		trainPanel.setBorder(title);
		
		// Typing a path here takes effect in focusLost, which replaces trainFile with the text and
		// marks the data as new.
		trainingField = new JTextField();
		trainingField.addFocusListener(this);
		
		trainingButton = new JButton(" Browse ");
		trainingButton.addActionListener(this);
		
		trainPanel.add(new JLabel("Training Data: "), c);
		c.gridx = 1; c.weightx = 1;
		trainPanel.add(trainingField, c);
		c.gridx = 2; c.weightx = 0; c.insets = new Insets(5,5,5,5);
		trainPanel.add(trainingButton, c);	
		c.insets = new Insets(0,0,0,0);
		c.gridx = 3;
		trainPanel.add(new HelpButton(Help.TRAINING_DATA), c);
	
		JPanel rbPanel = new JPanel();
		rbPanel.setLayout(new BoxLayout(rbPanel, BoxLayout.X_AXIS));
		rbPanel.add(new JLabel("Column With Class Labels: "));
		ButtonGroup bg = new ButtonGroup();

		rbClassChoices = new JRadioButton[numClassChoices];

		for (int i = 0; i < numClassChoices; i++) {
			rbClassChoices[i] = new JRadioButton(classChoicesTitles[i], false);
			// Any change of label column invalidates loaded training and test data, so both parent
			// flags are set.
			rbClassChoices[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					parent.newData = true;
					parent.newTestData = true;
				}
			});
			bg.add(rbClassChoices[i]);
			rbPanel.add(rbClassChoices[i]);
		}

		// "Guess" is the default, so getClassColumn returns -2 until the user picks something
		// else.
		rbClassChoices[0].setSelected(true);
		rbClassChoices[1].setSelected(false);
		rbClassChoices[2].setSelected(false);

		// Setup 'choose option'
		rbClassChoices[numClassChoices - 1].addItemListener(this);
		// Read-only with the panel's background until "Choose: " is selected, so it looks
		// disabled.
		columnChoice = new JTextField("", 4);
		columnChoice.setEditable(false);
		columnChoice.setBackground(trainPanel.getBackground());
		// Editing the column number also invalidates loaded data, but only once the user leaves
		// the field.
		columnChoice.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e){}
			public void focusLost(FocusEvent e){
				parent.newData = true;
				parent.newTestData = true;
			}
		});

		rbPanel.add(columnChoice);

		c.gridx = 0; c.gridy = 1; c.weightx = 1; c.gridwidth = GridBagConstraints.REMAINDER;
		trainPanel.add(rbPanel, c);
		
		return trainPanel;
	}
	
	private JPanel createEvaluationPanel(){
		evaluationPanel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		
		Border blackline = BorderFactory.createLineBorder(Color.black);
		TitledBorder title = BorderFactory.createTitledBorder(blackline,
				"Evaluation Options");
		title.setTitleJustification(TitledBorder.CENTER);
		evaluationPanel.setBorder(title);

		testing = new JRadioButton("Use Test Data: ", false);
		// Leave-one-out starts selected, so the test-file field and its Browse button start
		// read-only and disabled.
		loocv = new JRadioButton("Leave-One-Out Cross Validation", true);
		kfold = new JRadioButton("K-Fold Cross Validation", false);

		ButtonGroup bg = new ButtonGroup();
		bg.add(testing);
		bg.add(loocv);
		bg.add(kfold);

		testing.addItemListener(this);
		loocv.addItemListener(this);
		kfold.addItemListener(this);
		
		testField = new JTextField();
		testField.setEditable(testing.isSelected());
		testField.setBackground(Color.WHITE);
		testField.addFocusListener(this);
		
		if(!testing.isSelected()) testField.setBackground(panel.getBackground());
		testButton = new JButton(" Browse ");
		testButton.setEnabled(testing.isSelected());
		testButton.addActionListener(this);
		
		// Any text that is not a positive integer is replaced with an error message in focusLost,
		// and getK then falls back to 5.
		kField = new JTextField();
		kField.setEditable(testing.isSelected());
		if(!kfold.isSelected()) kField.setBackground(panel.getBackground());
		kField.addFocusListener(this);
		
		String[] choices = { "Within Classes", "Across Classes", "None" };
		// Index 0 ("Within Classes") is the default, so getKfoldOption returns 103 unless
		// setOptions or the user changes it.
		kfoldRandom = new JComboBox(choices);
		kfoldRandom.setSelectedIndex(0);
		kfoldRandom.setEnabled(kfold.isSelected());
		if(!kfold.isSelected()) testField.setBackground(panel.getBackground());
		
		JPanel testPanel = new JPanel(new GridBagLayout());
		// A second constraints object lays out the inner row, so the outer constraints c stay
		// unchanged for evaluationPanel.
		GridBagConstraints C = new GridBagConstraints();
		C.fill = GridBagConstraints.HORIZONTAL;
		C.gridx = 0; C.gridy = 0;
		testPanel.add(testing, C);
		C.insets = new Insets(0,0,0,10);	// right
		C.gridx = 1; C.weightx = 1;			
		testPanel.add(testField, C);
		C.gridx = 2; C.weightx = 0;			
		testPanel.add(testButton, C);
		c.gridx = 0; c.gridy = 0; c.weightx = 1;
		evaluationPanel.add(testPanel, c);
		c.gridx = 1; c.weightx = 0;	
		evaluationPanel.add(new HelpButton(Help.EVALUATION_OPTIONS),c);
		
		c.gridx = 0; c.gridy = 1; c.weightx = 1;
	    evaluationPanel.add(loocv, c);

		JPanel kfoldPanel = new JPanel(new GridBagLayout());
		C = new GridBagConstraints();
		C.fill = GridBagConstraints.HORIZONTAL;
		C.gridx = 0; C.gridy = 0; C.gridwidth = GridBagConstraints.REMAINDER;
		kfoldPanel.add(kfold, C);
		C.insets = new Insets(0,5,0,5);
		C.gridx = 0; C.gridy = 1; C.gridwidth = 1;
		kfoldPanel.add(new JLabel("Enter K:"), C);
		C.gridx = 1; C.weightx = 1;
		kfoldPanel.add(kField, C);
		C.gridx = 2; C.weightx = 0;
		kfoldPanel.add(new JLabel("Randomization:"), C);
		C.gridx = 3; 
		kfoldPanel.add(kfoldRandom, C);
		c.gridx = 0; c.gridy = 2; 
		evaluationPanel.add(kfoldPanel, c);

		// Evaluation options are visible only for the evaluation task, which is selected at start.
		evaluationPanel.setVisible(evalButton.isSelected());
		
		return evaluationPanel;
	}

	private JPanel createUsePanel(){
		usePanel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		
		Border blackline = BorderFactory.createLineBorder(Color.black);
		TitledBorder title = BorderFactory.createTitledBorder(blackline,
				"Use Options");
		title.setTitleJustification(TitledBorder.CENTER);
		usePanel.setBorder(title);

		// Unlabeled data for Use option
		unlabeledField = new JTextField();
		unlabeledField.addFocusListener(this);
		
		unlabeledButton = new JButton(" Browse ");
		unlabeledButton.addActionListener(this);
		
		usePanel.add(new JLabel("Unlabeled Data: "), c);
		c.gridx = 1; c.weightx = 1; c.insets = new Insets(0,5,0,5);
		usePanel.add(unlabeledField, c);
		c.gridx = 2; c.weightx = 0;
		usePanel.add(unlabeledButton, c);	
		c.gridx = 3;
		usePanel.add(new HelpButton(Help.USE_OPTIONS), c);
		
		// Hidden at start because useButton begins unselected.
		usePanel.setVisible(useButton.isSelected());
		
		return usePanel;
	}

	private JPanel createLoadClassifierPanel(){
		loadClassifierPanel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		
		Border blackline = BorderFactory.createLineBorder(Color.black);
		TitledBorder title = BorderFactory.createTitledBorder(blackline,
				"Load a Classifier");
		title.setTitleJustification(TitledBorder.CENTER);
		loadClassifierPanel.setBorder(title);
		
		classifierField = new JTextField();
		classifierField.addFocusListener(this);
		
		classifierButton = new JButton(" Browse ");
		classifierButton.addActionListener(this);
		
		originalField = new JTextField();
		originalField.addFocusListener(this);

		originalButton = new JButton(" Browse ");
		originalButton.addActionListener(this);

		loadClassifierPanel.add(new JLabel("Classifier File: "), c);
		c.gridx = 1; c.weightx = 1; c.insets = new Insets(5,5,5,5);
		loadClassifierPanel.add(classifierField, c);
		c.gridx = 2; c.weightx = 0; 
		loadClassifierPanel.add(classifierButton, c);	
		c.gridx = 3;
		loadClassifierPanel.add(new HelpButton(Help.USE_OPTIONS), c);
		
		// Place Original Training File on next row
		c.gridy = 1; c.gridx = 0; c.insets = new Insets(0,0,0,0);
		loadClassifierPanel.add(new JLabel("Orignal Training File: "), c);
		c.gridx = 1; c.weightx = 1; c.insets = new Insets(5,5,5,5);
		loadClassifierPanel.add(originalField, c);
		c.gridx = 2; c.weightx = 0; 
		loadClassifierPanel.add(originalButton, c);	
		c.gridx = 3;
		loadClassifierPanel.add(new HelpButton(Help.USE_OPTIONS), c);
		
		// Hidden at start because loadButton begins unselected.
		loadClassifierPanel.setVisible(loadButton.isSelected());
		
		return loadClassifierPanel;
	}
	private JPanel createSaveClassifierPanel(){
		saveClassifierPanel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;

		Border blackline = BorderFactory.createLineBorder(Color.black);
		TitledBorder title = BorderFactory.createTitledBorder(blackline,
				"Save the Classifier");
		title.setTitleJustification(TitledBorder.CENTER);
		saveClassifierPanel.setBorder(title);
		
		saveClassifierField = new JTextField();
		saveClassifierField.addFocusListener(this);
		
		saveClassifierButton = new JButton(" Browse ");
		saveClassifierButton.addActionListener(this);
		
		saveClassifierPanel.add(new JLabel("Save a Classifier File: "), c);
		c.gridx = 1; c.weightx = 1; c.insets = new Insets(0,5,0,5);
		saveClassifierPanel.add(saveClassifierField, c);
		c.gridx = 2; c.weightx = 0;
		saveClassifierPanel.add(saveClassifierButton, c);	
		c.gridx = 3;
		saveClassifierPanel.add(new HelpButton(Help.USE_OPTIONS), c);
		
		// Hidden at start because useButton begins unselected.
		saveClassifierPanel.setVisible(useButton.isSelected());
		
		return saveClassifierPanel;
	}

// Event Handlers
	public void itemStateChanged(ItemEvent e) {
		// Runs for every item event, including deselection, so the parent always gets the current
		// cross-validation state, even for events from the task or column buttons.
		parent.setKFoldDisplay(loocv.isSelected() || kfold.isSelected());
		Object source = e.getSource();
		// A ButtonGroup switch fires a DESELECTED event for the old button and a SELECTED event
		// for the new one; the task branches react only to SELECTED, so each switch changes the
		// layout once.
		boolean onoff = (e.getStateChange() == ItemEvent.SELECTED);
		
		if (source == evalButton && onoff) {
			trainPanel.setVisible(true);
			usePanel.setVisible(false);
			evaluationPanel.setVisible(true);
			loadClassifierPanel.setVisible(false);
			saveClassifierPanel.setVisible(false);
		}
		if(source == useButton && onoff){
			trainPanel.setVisible(true);
			evaluationPanel.setVisible(false);
			usePanel.setVisible(true);
			loadClassifierPanel.setVisible(false);
		}
		if(source == loadButton && onoff){
			trainPanel.setVisible(false);
			evaluationPanel.setVisible(false);
			loadClassifierPanel.setVisible(true);
			usePanel.setVisible(true);
			saveClassifierPanel.setVisible(false);
		}
		
		// Unlike the task branches this one handles both states, clearing the column text and
		// greying the field again when another label choice is picked.
		if (source == rbClassChoices[numClassChoices - 1]) {
			if (rbClassChoices[numClassChoices - 1].isSelected()) {
				columnChoice.setEditable(true);
				columnChoice.setText("1");
				columnChoice.setBackground(Color.WHITE);
			} else {
				columnChoice.setEditable(false);
				columnChoice.setText("");
				columnChoice.setBackground(panel.getBackground());
			}
		}
		// The test field and Browse button follow the "Use Test Data" button in both directions,
		// so picking LOOCV or k-fold disables them again through the DESELECTED event.
		if (source == testing) {
			if(onoff) testField.setBackground(Color.WHITE);
			else testField.setBackground(panel.getBackground());
			testField.setEditable(onoff);
			testButton.setEnabled(onoff);
		}

		// Turns the K field and the randomization box on or off together with the k-fold button.
		if (source == kfold) {
			if(onoff) kField.setBackground(Color.WHITE);
			else kField.setBackground(panel.getBackground());
			kField.setEditable(onoff);
			kfoldRandom.setEnabled(onoff);
		}
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == trainingButton){
			// Each Browse branch follows the same pattern: open a chooser and, if approved, store
			// the file, show its path and set the matching parent flag, then record the chooser's
			// current directory even when the dialog was cancelled.
			JFileChooser fc = Utilities.newFileChooser();
			if(fc.showOpenDialog(panel) == JFileChooser.APPROVE_OPTION){
				parent.newData = true;
				trainFile = fc.getSelectedFile();
				trainingField.setText(trainFile.getPath());
			}
			Utilities.setDirectory(fc.getCurrentDirectory());
		}
		if(source == testButton){
			JFileChooser fc = Utilities.newFileChooser();
			if(fc.showOpenDialog(panel) == JFileChooser.APPROVE_OPTION){
				parent.newTestData = true;
				testFile = fc.getSelectedFile();
				testField.setText(testFile.getPath());
			}
			Utilities.setDirectory(fc.getCurrentDirectory());
		}
		if(source == unlabeledButton){
			JFileChooser fc = Utilities.newFileChooser();
			if(fc.showOpenDialog(panel) == JFileChooser.APPROVE_OPTION){
				parent.newUnlabeledData = true;
				unlabeledFile = fc.getSelectedFile();
				unlabeledField.setText(unlabeledFile.getPath());
			}
			Utilities.setDirectory(fc.getCurrentDirectory());
		}
		// The classifier, original and save choosers set no parent flag; only the three data files
		// mark the parent's data as new.
		if (source == classifierButton) {
			JFileChooser fc = Utilities.newFileChooser();
			if (fc.showOpenDialog(panel) == JFileChooser.APPROVE_OPTION) {
				classifierFile = fc.getSelectedFile();
				classifierField.setText(classifierFile.getPath());
			}
			Utilities.setDirectory(fc.getCurrentDirectory());
		}
		if (source == originalButton) {
			JFileChooser fc = Utilities.newFileChooser();
			if (fc.showOpenDialog(panel) == JFileChooser.APPROVE_OPTION) {
				originalFile = fc.getSelectedFile();
				originalField.setText(originalFile.getPath());
			}
			Utilities.setDirectory(fc.getCurrentDirectory());
		}
		if (source == saveClassifierButton) {
			JFileChooser fc = Utilities.newFileChooser();
			if (fc.showOpenDialog(panel) == JFileChooser.APPROVE_OPTION) {
				saveClassifierFile = fc.getSelectedFile();
				saveClassifierField.setText(saveClassifierFile.getPath());
			}
			Utilities.setDirectory(fc.getCurrentDirectory());
		}
	}

	public void focusGained(FocusEvent e) {
		// The cast holds because this listener is registered only on JTextFields; selecting all
		// text lets typing replace the old value.
		JTextField source = (JTextField) e.getSource();
		source.selectAll();
	}

	public void focusLost(FocusEvent e) {
		JTextField source = (JTextField) e.getSource();
		// Each path field overwrites its File with whatever text is there, even if unchanged, so a
		// focus pass over the training field still sets newData.
		if (source == trainingField) {
			trainFile = new File(source.getText());
			parent.newData = true;
		}
		else if(source == testField){
			testFile = new File(source.getText());
			parent.newTestData = true;
		}
		else if(source == unlabeledField){
			unlabeledFile = new File(source.getText());
			parent.newUnlabeledData = true;
		}
		else if(source == classifierField){
			classifierFile = new File(source.getText());
		}
		else if(source == originalField){
			originalFile = new File(source.getText());
		}
		else if(source == saveClassifierField){
			saveClassifierFile = new File(source.getText());
		}
		else{
			// Reached by the K field, the only other field that registers this listener; for
			// example "0" becomes "Must be positive" and "abc" becomes "Incorrect format".
			try {
				int n = Integer.parseInt(source.getText());
				if (n <= 0) source.setText("Must be positive");
			} 
			catch (NumberFormatException er) {
				source.setText("Incorrect format");
			}
		}
	}
	
	
// Retrieve selected options
	public String getTrainingFile(){
		// Returns the sentinel "No File Loaded" until a file is chosen or typed.
		return trainFile.getPath();
	}
	
	public String getTestFile(){
		return testFile.getPath();
	}
	
	public String getUnlabeledFile(){
		return unlabeledFile.getPath();
	}
	
	public String getClassifierFile(){
		return classifierFile.getPath();
	}
	public String getOriginalFile(){
		return originalFile.getPath();
	}
	public String getSaveClassifierFile(){
		return saveClassifierFile.getPath();
	}
	
	public boolean isTrainingLoaded(){
		// Exact string match against the sentinel, so a blank field counts as loaded because
		// focusLost replaces the File with an empty path.
		return !trainFile.getPath().equals("No File Loaded");
	}
	
	public boolean isTestLoaded(){
		return !testFile.getPath().equals("No File Loaded");
	}
	
	public boolean isUnlabeledLoaded(){
		return !unlabeledFile.getPath().equals("No File Loaded");
	}
	
	/**
	 * Maps Guess, First and Last to -2, -10 and -20, and a typed 1-based column to a 0-based
	 * index, so "3" returns 2. Bad text clears the field and falls back to -2.
	 */
	public int getClassColumn(){
		int classChoice = -1;
		if (rbClassChoices[0].isSelected()) classChoice = -2;
		if (rbClassChoices[1].isSelected()) classChoice = -10;
		if (rbClassChoices[2].isSelected()) classChoice = -20;
		if (rbClassChoices[3].isSelected()) {
			try {
				classChoice = Integer.parseInt(columnChoice.getText()) - 1;
			} 
			catch (NumberFormatException e) {
				columnChoice.setText(""); classChoice = -2;
			}
		}
		
		return classChoice;
	}
	
	public int getTestChoice(){
		// Checked in order, so with evaluation selected the chosen method wins. The use task
		// returns 52 whatever the evaluation buttons show, and 62 is returned when neither task
		// button is selected.
		if(evalButton.isSelected() && testing.isSelected()) return 22;
		if(evalButton.isSelected() && kfold.isSelected()) return 32;
		if(evalButton.isSelected() && loocv.isSelected()) return 42;
		if(useButton.isSelected()) return 52;
		return 62;
	}
	
	public int getK() {
		try {
			// Any text that does not parse, including the messages focusLost writes, yields 5.
			return Integer.parseInt(kField.getText());
		} catch (NumberFormatException e) {
			return 5;
		}
	}

	public int getKfoldOption() {
		// Matches the selected item's label, not its index, because setOptions reorders the items;
		// no selection falls to the last branch and returns 100.
		if (kfoldRandom.getSelectedItem().equals("Within Classes"))
			return 103;
		else if (kfoldRandom.getSelectedItem().equals("Across Classes"))
			return 100;
		else if (kfoldRandom.getSelectedItem().equals("None"))
			return 105;
		
		else
			return 100;
	}
	
	/**
	 * Reverses getTestChoice, getClassColumn and getKfoldOption: task takes their codes (22, 32,
	 * 42, 52), and codes that match no branch leave the task buttons unchanged.
	 */
	public void setOptions(int task, String trainingFile, int classChoice, String testFile, String unlabeledFile, int k, int behavior){
		if(task == 52){
			// setSelected fires itemStateChanged, which switches the visible sub-panels just as a
			// click would.
			useButton.setSelected(true);
			unlabeledField.setText(unlabeledFile);
			this.unlabeledFile = new File(unlabeledFile);
		}
		if(task == 22){
			evalButton.setSelected(true);
			// Selecting "Use Test Data" first makes the item listener enable the test field before
			// its text is filled.
			testing.setSelected(true);
			testField.setText(testFile);
			this.testFile = new File(testFile);
		}
		if(task == 42){
			evalButton.setSelected(true);
			loocv.setSelected(true);
		}
		if(task == 32){
			evalButton.setSelected(true);
			kfold.setSelected(true);
			kField.setText(""+k);
			if (behavior == 105) {
				// removeAllItems clears the selection, and the default combo model selects the
				// first item added to an empty list, so the requested behavior becomes the
				// selected one; for example 105 leaves "None" selected and getKfoldOption returns
				// 105.
				kfoldRandom.removeAllItems();			// make sure "None" always shows up first
				kfoldRandom.addItem("None");
				kfoldRandom.addItem("Within Classes");
				kfoldRandom.addItem("Across Classes");
			}
			if (behavior == 100) {
				kfoldRandom.removeAllItems();			// make sure "Across Classes" always shows up first
				kfoldRandom.addItem("Across Classes");
				kfoldRandom.addItem("Within Classes");
				kfoldRandom.addItem("None");
			}
			if (behavior == 103) {
				kfoldRandom.removeAllItems();			// make sure "Within Classes" always shows up first
				kfoldRandom.addItem("Within Classes");
				kfoldRandom.addItem("Across Classes");
				kfoldRandom.addItem("None");
			}
		}
		
		// The sentinel is not copied into the field, so the training path is restored only when a
		// real one was given.
		if(!trainingFile.equals("No File Loaded")){
			trainingField.setText(trainingFile);
			this.trainFile = new File(trainingFile);
		}
		if(classChoice==-2) rbClassChoices[0].setSelected(true);
		else if (classChoice==-10) rbClassChoices[1].setSelected(true);
		else if (classChoice==-20) rbClassChoices[2].setSelected(true);
		else{
			// Any code other than -2, -10 or -20 is treated as a 0-based column. Selecting first
			// may fire the item listener, which writes "1", so the text is set afterwards; for
			// example 2 becomes "3".
			rbClassChoices[numClassChoices-1].setSelected(true);
			columnChoice.setText(""+(classChoice+1));
		}
	}
	
}
