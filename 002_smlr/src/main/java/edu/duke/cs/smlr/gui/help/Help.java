/*
 * Maps integer topic constants to a display title and a help text drawn from Messages, and builds
 * the windows that show them. The instance createHelpDisplay builds the big window: a column of
 * clickable topic labels beside an initially empty HTML pane, which it stores in the static
 * helpArea. Each label's click handler later writes its topic's title and text into whatever pane
 * helpArea holds at that moment. The static createHelpDisplay(int), used by help buttons, instead
 * opens a small window showing one topic in a pane of its own.
 */
package edu.duke.cs.smlr.gui.help;

import edu.duke.cs.smlr.util.Messages;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;

/**
 * Creates a help display with a given string.
 */
public class Help
{
	/**
	 * The text pane of the big help window opened last, which its topic labels write into.
	 * The small help windows keep their own panes.
	 */
	private static JEditorPane helpArea;
	
	// These static constants identify the topics of the
	// help section.
	public static final int TASK = 0;
	public static final int TRAINING_DATA = 1;
	public static final int EVALUATION_OPTIONS = 2;
	public static final int USE_OPTIONS = 3;
	public static final int OBSERVATIONS = 4;
	public static final int DELETE_ROW_COLUMN = 5;
	public static final int DATA_WINDOW = 6;
	public static final int NORMALIZE = 7;
	public static final int KERNELS = 8;
	public static final int BIAS = 9;
	public static final int PRIORS = 10;
	public static final int SPARSITY = 11;
	public static final int UPDATE_RULE = 12;
	public static final int LEARN_DISPLAY = 13;
	public static final int TEST_DISPLAY = 14;
	public static final int KFOLD_DISPLAY = 15;
	public static final int CONVERGENCE_SETTINGS = 16;
	public static final int PERFORMANCE_SETTINGS = 17;
	public static final int CHOOSE_PANEL = 18;
	public static final int SAVE_AND_LEARN = 19;
	
	/**
	 * Must equal the number of topic constants above, which must stay contiguous from 0, because
	 * getHelpLabels builds one label for each index from 0 to helpTotal - 1.
	 */
	private static final int helpTotal = 20; // total number of help items
	
	// dimension constants for the help panel
	private static final int LEFT_WIDTH = 100;
	private static final int RIGHT_WIDTH = 600;
	private static final int HEIGHT = 450;
	
	
	// getHelp methods return a long String with help text
	// to be displayed.  Indices are defined above.
    static String getHelp(int h)
    {
    	// An index with no case, such as 20 or -1, falls to the default and returns a fallback
    	// string rather than throwing.
    	switch(h)
    	{
    		case TASK:
    			return Messages.TASK_HELP;
    		case TRAINING_DATA:
    			return Messages.TRAINING_DATA_HELP;
    		case EVALUATION_OPTIONS:
    			return Messages.EVALUATION_OPTIONS_HELP;
    		case USE_OPTIONS:
    			return Messages.USE_OPTIONS_HELP;
    		case OBSERVATIONS:
    			return Messages.OBSERVATIONS_HELP;
    		case DELETE_ROW_COLUMN:
    			return Messages.DELETE_ROW_COLUMN_HELP;
    		case DATA_WINDOW:
    			return Messages.DATA_WINDOW_HELP;
    		case NORMALIZE:
    			return Messages.NORMALIZE_HELP;
    		case KERNELS:
    			return Messages.KERNELS_HELP;
    		case BIAS:
    			return Messages.BIAS_HELP;
    		case PRIORS:
    			return Messages.PRIORS_HELP;
    		case SPARSITY:
    			return Messages.SPARSITY_HELP;
    		case UPDATE_RULE:
    			return Messages.UPDATE_RULE_HELP;
    		case LEARN_DISPLAY:
    			return Messages.LEARN_DISPLAY_HELP;
    		case TEST_DISPLAY:
    			return Messages.TEST_DISPLAY_HELP;
    		case KFOLD_DISPLAY:
    			return Messages.KFOLD_DISPLAY_HELP;
    		case CONVERGENCE_SETTINGS:
    			return Messages.CONVERGENCE_SETTINGS_HELP;
    		case PERFORMANCE_SETTINGS:
    			return Messages.PERFORMANCE_SETTINGS_HELP;
    		case CHOOSE_PANEL:
    			return Messages.CHOOSE_PANEL_HELP;
    		case SAVE_AND_LEARN:
    			return Messages.SAVE_AND_LEARN_HELP;
    		default:
    			return "Unrecognized help constant";
    	}
    }
    
    
    // Used to label labels in big HelpDisplay
    static String toString(int h)
    {
    	// This static method takes an int, so it overloads rather than overrides Object.toString.
    	// The text shown can differ from the constant's name, as USE_OPTIONS appears as "Testing
    	// Options".
    	switch(h)
    	{
    		case TASK:
    			return "Task";
    		case TRAINING_DATA:
    			return "Training Data";
    		case EVALUATION_OPTIONS:
    			return "Evaluation Options";
    		case USE_OPTIONS:
    			return "Testing Options";
    		case OBSERVATIONS:
    			return "Observations";
    		case DELETE_ROW_COLUMN:
    			return "Delete Row/Column";
    		case DATA_WINDOW:
    			return "Data Window";
    		case NORMALIZE:
    			return "Normalize";
    		case KERNELS:
    			return "Kernels";
    		case BIAS:
    			return "Bias";
    		case PRIORS:
    			return "Priors";
    		case SPARSITY:
    			return "Sparsity";
    		case UPDATE_RULE:
    			return "Update Rule";
    		case LEARN_DISPLAY:
    			return "Learn Display";
    		case TEST_DISPLAY:
    			return "Test Display";
    		case KFOLD_DISPLAY:
    			return "K-Fold Display";
    		case CONVERGENCE_SETTINGS:
    			return "Convergence Settings";
    		case PERFORMANCE_SETTINGS:
    			return "Performance Settings";
    		case CHOOSE_PANEL:
    			return "Choose Panel";
    		case SAVE_AND_LEARN:
    			return "Save Settings and Learn";
    		default:
    			return "Unrecognized help constant";
    	}
    }
    
    
    // Builds the big help window--the one that comes up under
    // the Help menu item.  It includes a scrolly JPanel with clickable
    // labels on the left pane and a scrolly JEditorPane on the right pane.
    public void createHelpDisplay()
    {		
		// Creates the display for clicking from the menu.
    	JFrame helpDisplay = new JFrame();
		
        // The label panel is built before helpArea is assigned, which works because the label
        // listeners read the static field only when clicked, not when created.
        JScrollPane labelPane;
        JScrollPane helpPane;
        
        helpDisplay.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		helpDisplay.setTitle("Help Topics");
		// The window is 700 by 450: the left and right widths side by side, sharing one height.
		helpDisplay.setSize(LEFT_WIDTH + RIGHT_WIDTH, HEIGHT);
		helpDisplay.getContentPane().setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
        
        labelPane = new JScrollPane(getHelpLabels(),
        		ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        
        // Passing -1 yields an empty pane, so the right side stays blank until a label is clicked;
        // the assignment replaces any pane stored by an earlier big window.
        helpPane = new JScrollPane(helpArea = getHelpArea(-1),
            	ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
            	ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        
        labelPane.setPreferredSize(new Dimension(LEFT_WIDTH, HEIGHT));
        helpPane.setPreferredSize(new Dimension(RIGHT_WIDTH, HEIGHT));
		
		// Centering uses the size set above. For example, a 1920 by 1080 screen and a 700 by 450
		// window give a location of (610, 315).
		Dimension dim = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		helpDisplay.setLocation( (dim.width - helpDisplay.getWidth()) / 2,
				(dim.height - helpDisplay.getHeight()) / 2 );
        
        // Both panes fill their cells and share the height, while the weights of 1 and 2 split any
        // extra width in a 1 to 2 ratio.
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1;
        
        c.gridx = 0;
        c.weightx = 1;
		helpDisplay.getContentPane().add(labelPane, c);
		
		c.gridx = 1;
		c.weightx = 2;
		helpDisplay.getContentPane().add(helpPane, c);
		
		helpDisplay.setVisible(true);
    }
    
    
    // Creates a small help display for a particular help constant.  Triggered
    // by the help buttons.
    public static void createHelpDisplay(int helpConstant)
    {
    	// Each call opens a new independent window, so pressing a help button twice gives two
    	// windows.
    	JFrame helpDisplay = new JFrame();
        helpDisplay.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        helpDisplay.setTitle("Help Item");
    	JEditorPane helpArea = getHelpArea(helpConstant);
    	// The empty border pads the text by 10 pixels inside the scroll pane.
    	helpArea.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    	JScrollPane helpScrollPane;
    	helpScrollPane = new JScrollPane(helpArea,
    			ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    	helpScrollPane.setPreferredSize(new Dimension(RIGHT_WIDTH, HEIGHT));
    	helpScrollPane.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5,5,5,5),
                BorderFactory.createLoweredBevelBorder()));
        helpDisplay.getContentPane().add(helpScrollPane);
        // pack sizes the frame from the scroll pane's preferred 600 by 450 plus its borders; it
        // must come before the centering below, which reads the packed width and height.
        helpDisplay.pack();
        Dimension dim = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		helpDisplay.setLocation( (dim.width - helpDisplay.getWidth()) / 2,
				(dim.height - helpDisplay.getHeight()) / 2 );
    	helpDisplay.setVisible(true);
    }
    
    
    // Returns the JPanel that contains the labels along the
    // left column of the big help window.
    private static JPanel getHelpLabels()
    {
    	JPanel p = new JPanel();
    	p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
    	p.setBackground(Color.WHITE);
    	p.setPreferredSize(new Dimension(LEFT_WIDTH, HEIGHT));
    	// The labels are kept only in this local array and the panel; nothing outside this method
    	// refers to them by index.
    	JLabel[] helpLabels = new JLabel[helpTotal];
    	// create the labels, listeners
    	for(int i = 0; i < helpTotal; i ++)
    	{
    		// The anonymous listener needs a final copy of the loop index, since the loop variable
    		// itself changes each pass.
    		final int index = i;
    		helpLabels[index] = new JLabel(toString(i));
        	helpLabels[index].addMouseListener(new MouseListener()
    		{
    			public void mouseClicked(MouseEvent arg0)
    			{
    				// The pane has the text/html content type, so these tags render as a bold
    				// underlined heading followed by two line breaks and the topic text.
    				helpArea.setText("<b><u>" + Help.toString(index) +
    						"</b></u><br><br>" + getHelp(index));
    			}
    			// MouseListener requires all five methods, so the unused ones have empty bodies;
    			// only a click changes the text.
    			public void mousePressed(MouseEvent arg0)
    			{
    				
    			}
    			public void mouseReleased(MouseEvent arg0)
    			{
    				
    			}
    			public void mouseEntered(MouseEvent arg0)
    			{
    				
    			}
    			public void mouseExited(MouseEvent arg0)
    			{
    				
    			}
    		});
        	p.add(helpLabels[index]);
    	}
    	return p;
    }
    
    
    // Returns a JEditorPane containing help text for a given constant.
    // If the constant is negative, returns an empty JEditorPane.
    private static JEditorPane getHelpArea(int helpConstant)
    {
    	JEditorPane helpArea;
    	// Any nonnegative value takes this branch, so an unknown one such as 25 shows the fallback
    	// string as both heading and body.
    	if(helpConstant >= 0)
    	{
    		helpArea = new JEditorPane("text/html", "<b><u>" +
        			toString(helpConstant) + "</b></u><br><br>" +
        			getHelp(helpConstant));
    	}
    	else
    	{
    		// Only the big window asks for a negative constant, getting a blank pane for the label
    		// clicks to fill.
    		helpArea = new JEditorPane("text/html", "");
    	}
    	// The pane gets the same preferred size as the scroll panes that hold it, the right width
    	// by the shared height.
    	helpArea.setPreferredSize(new Dimension(RIGHT_WIDTH, HEIGHT));
    	// Read-only, so the text can be selected but not changed by the user.
    	helpArea.setEditable(false);
    	return helpArea;
    }
	
}
