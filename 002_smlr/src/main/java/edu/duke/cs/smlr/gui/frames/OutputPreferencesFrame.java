/*
 * Holds the checkboxes that pick which results are printed for learning, testing and cross
 * validation, in three bordered panels. Each panel pairs a grid of checkboxes, built from parallel
 * name and default arrays, with a help button and a Restore Defaults button. The public
 * constructor puts all three panels in a frame of its own, while the protected constructor only
 * stores the parent so that another frame can call the create methods and place the panels itself.
 * The create methods must run before getDisplayOptions, setOptions or the visibility setters,
 * since those use the checkbox arrays and panel fields that the create methods fill.
 */
package edu.duke.cs.smlr.gui.frames;

import edu.duke.cs.smlr.Graphical;
import edu.duke.cs.smlr.gui.help.Help;
import edu.duke.cs.smlr.gui.help.HelpButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class OutputPreferencesFrame extends AbstractFrame {
	private JPanel kFoldPanel, testPanel, learnPanel;
	private JButton learnDefaults, testDefaults, crossDefaults;
	private JCheckBox[] learnResultDisplay, testResultDisplay;
	private JCheckBox[] kFoldResultDisplay;
	/**
	 * The names, the defaults and the counts below are parallel: entry i of each array describes
	 * the same checkbox, so the three must be changed together.
	 */
	private String learnResultNames[] = {"Weights", "Iterations", "Number of Bases", "Time Elapsed"};
	private String testResultNames[] = {"Probabilities", "Classifications","Number Wrong",
			"Number Correct", "Percentage", "Misclassifications"};
	private String kFoldResultNames[] = {"Total Correct", "Total Incorrect", "Total Percentage",
			"Average Weights", "Weight Counts", "Nonzero Percentage", "Confusion Matrix", 
				"ROC Curve"};
	private final int learnResults = 4, testResults = 6, kFoldResults = 8;

	private final boolean learnResultDefaults[] = {false, true, true, true};
	private final boolean testResultDefaults[] = {false, false, true, true, true, true};
	private final boolean kFoldResultDefaults[] = {true, true, true, false, false, false, true, true};

	/**
	 * Does not build a window; it only records the parent so that a caller such as
	 * PreferencesFrame can embed the panels from the create methods.
	 */
	protected OutputPreferencesFrame(int useless, Graphical parent) {
		this.parent = parent;
	}
	
	public OutputPreferencesFrame(Graphical parent) {
		super(parent);
		
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setSize(600,400);
		frame.setTitle("Output Preferences");
		
		center();
		frame.getContentPane().setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		
		learnPanel = new JPanel();
		testPanel = new JPanel();
		kFoldPanel = new JPanel();
	
		c.gridx = 0;
		c.weightx = 1;
		c.gridy = 0;
		c.weighty = 1;
		frame.getContentPane().add(createLearnResultDisplayPanel(), c);
		c.gridy = 1;
		frame.getContentPane().add(createTestResultDisplayPanel(), c);
		c.gridy = 2;
		frame.getContentPane().add(createKFoldResultsPanel(), c);
	}

	/**
	 * Constructs a panel of settings in the Display Options window for the user's
	 * selected output results for Learn method.  
	 *
	 * @return The specific BorderLayout panel for results of Learn
	 */
	protected JPanel createLearnResultDisplayPanel(){
		learnPanel = new JPanel(new BorderLayout());
		Border blackline = BorderFactory.createLineBorder(Color.black);
		TitledBorder title = BorderFactory.createTitledBorder(blackline, "Output: Learning Results");
		title.setTitleJustification(TitledBorder.CENTER);
		learnPanel.setBorder(title);

		// With 2 rows and 0 columns, GridLayout works out the columns from the component count:
		// the 4 learning boxes give 2 columns of 2.
		JPanel centerPanel = new JPanel(new GridLayout(2,0));

		learnResultDisplay = new JCheckBox[learnResults];
		for (int i=0; i < learnResults; i++){
			learnResultDisplay[i] = new JCheckBox(learnResultNames[i], learnResultDefaults[i]);
			centerPanel.add(learnResultDisplay[i]);
		}

		learnDefaults = new JButton("Restore Defaults");
		// Replacing the action also sets the button text from the action's name; the handler
		// resets every learning box to its entry in learnResultDefaults.
		learnDefaults.setAction(new AbstractAction("Restore Defaults"){
			public void actionPerformed(ActionEvent e) {
				for (int i=0; i < learnResultDisplay.length; i++) {
					learnResultDisplay[i].setSelected(learnResultDefaults[i]);
				}
			}
		});
		
		// The help button goes in the first grid row and Restore Defaults below it at gridy 1.
		JPanel eastPanel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(13, 5, 13, 5);
		eastPanel.add(new HelpButton(Help.LEARN_DISPLAY), c);
		c.gridy = 1;
		c.weightx = 1;
		eastPanel.add(learnDefaults, c);
		
		learnPanel.add(centerPanel, BorderLayout.CENTER);
		learnPanel.add(eastPanel, BorderLayout.EAST);
		return learnPanel;
	}

	/**
	 * Constructs a panel of settings in the Display Options window for the user's
	 * selected output results for Test method.  
	 *
	 * @return The specific BorderLayout panel for results of Test
	 */
	protected JPanel createTestResultDisplayPanel(){
		testPanel = new JPanel(new BorderLayout());
		Border blackline = BorderFactory.createLineBorder(Color.black);
		TitledBorder title = BorderFactory.createTitledBorder(blackline, "Output: Testing Results");
		title.setTitleJustification(TitledBorder.CENTER);
		testPanel.setBorder(title);

		// The 6 testing boxes in 2 rows give 3 columns.
		JPanel centerPanel = new JPanel(new GridLayout(2,0));

		testResultDisplay = new JCheckBox[testResults];
		for (int i=0; i < testResults; i++){
			testResultDisplay[i] = new JCheckBox(testResultNames[i], testResultDefaults[i]);
			centerPanel.add(testResultDisplay[i]);
		}

		testDefaults = new JButton("Restore Defaults");
		testDefaults.setAction(new AbstractAction("Restore Defaults"){
			public void actionPerformed(ActionEvent e) {
				for (int i=0; i < testResultDisplay.length; i++) {
					testResultDisplay[i].setSelected(testResultDefaults[i]);
				}
			}
		});
		
		JPanel eastPanel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(13, 5, 13, 5);
		eastPanel.add(new HelpButton(Help.TEST_DISPLAY), c);
		c.gridy = 1;
		c.weightx = 1;
		eastPanel.add(testDefaults, c);
		
		testPanel.add(centerPanel, BorderLayout.CENTER);
		testPanel.add(eastPanel, BorderLayout.EAST);
		return testPanel;
	}

	/**
	 * Constructs a panel of settings in the Display Options window for the user's
	 * selected output results for K-Fold Cross Validation method.  
	 *
	 * @return The specific BorderLayout panel for results of K-Fold Cross Validation
	 */
	protected JPanel createKFoldResultsPanel(){
		kFoldPanel = new JPanel(new BorderLayout());
		Border blackline = BorderFactory.createLineBorder(Color.black);
		TitledBorder title = BorderFactory.createTitledBorder(blackline, "Output: Cross Validation Results");
		title.setTitleJustification(TitledBorder.CENTER);
		kFoldPanel.setBorder(title);

		// Three rows here: the 8 cross validation boxes give 3 columns, the last one holding two
		// boxes.
		JPanel centerPanel = new JPanel(new GridLayout(3,0));

		kFoldResultDisplay = new JCheckBox[kFoldResults];
		for (int i=0; i < kFoldResults; i++){
			kFoldResultDisplay[i] = new JCheckBox(kFoldResultNames[i], kFoldResultDefaults[i]);
			centerPanel.add(kFoldResultDisplay[i]);
		}

		// hidden when the parent's evaluation choice is 22
		kFoldPanel.setVisible(parent.getEvalChoice() != 22);

		crossDefaults = new JButton("Restore Defaults");
		crossDefaults.setAction(new AbstractAction("Restore Defaults"){
			public void actionPerformed(ActionEvent e) {
				for (int i=0; i < kFoldResultDisplay.length; i++) {
					kFoldResultDisplay[i].setSelected(kFoldResultDefaults[i]);
				}
			}
		});
		
		JPanel eastPanel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(13, 5, 13, 5);
		eastPanel.add(new HelpButton(Help.KFOLD_DISPLAY), c);
		c.gridy = 1;
		c.weightx = 1;
		eastPanel.add(crossDefaults, c);
		
		kFoldPanel.add(centerPanel, BorderLayout.CENTER);
		kFoldPanel.add(eastPanel, BorderLayout.EAST);
		return kFoldPanel;
	}

	/**
	 * Returns the selection state of every output option: learning results
	 * first, then testing results, then cross validation results.
	 */
	public boolean[] getDisplayOptions() {
		boolean[] opt = new boolean[18];
		opt[0] = learnResultDisplay[0].isSelected();
		opt[1] = learnResultDisplay[1].isSelected();
		opt[2] = learnResultDisplay[2].isSelected();
		opt[3] = learnResultDisplay[3].isSelected();

		opt[4] = testResultDisplay[0].isSelected();
		opt[5] = testResultDisplay[1].isSelected();
		opt[6] = testResultDisplay[2].isSelected();
		opt[7] = testResultDisplay[3].isSelected();
		opt[8] = testResultDisplay[4].isSelected();
		opt[9] = testResultDisplay[5].isSelected();
		
		opt[10] = kFoldResultDisplay[0].isSelected();
		opt[11] = kFoldResultDisplay[1].isSelected();
		opt[12] = kFoldResultDisplay[2].isSelected();
		opt[13] = kFoldResultDisplay[3].isSelected();
		opt[14] = kFoldResultDisplay[4].isSelected();
		opt[15] = kFoldResultDisplay[5].isSelected();
		opt[16] = kFoldResultDisplay[6].isSelected();
		opt[17] = kFoldResultDisplay[7].isSelected();

		return opt;
	}
	
	/**
	 * Shows or hides the most recently created cross validation panel, wherever it was placed.
	 */
	public void setKFoldDisplay(boolean on) {
		 kFoldPanel.setVisible(on);
	}
	
	public void setTestDisplay(boolean on) {
		testPanel.setVisible(on);
	}
	
	/**
	 * Each array sets the first entries of its group; an array longer than its group (4, 6 or 8)
	 * throws ArrayIndexOutOfBoundsException, and a shorter one leaves the remaining boxes
	 * unchanged.
	 */
	public void setOptions(boolean[] learnDisplays, boolean[] testDisplays, boolean[] crossDisplays) {
		for (int i = 0; i < learnDisplays.length; i++)
			learnResultDisplay[i].setSelected(learnDisplays[i]);
		
		for (int i = 0; i < testDisplays.length; i++)
			testResultDisplay[i].setSelected(testDisplays[i]);
		
		for (int i = 0; i < crossDisplays.length; i++)
			kFoldResultDisplay[i].setSelected(crossDisplays[i]);
	}
}
