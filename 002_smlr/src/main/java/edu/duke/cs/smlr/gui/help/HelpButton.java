package edu.duke.cs.smlr.gui.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Class extends JButton to include a help button which invokes a
 * small help display on pressing.
 */
public class HelpButton extends JButton implements ActionListener
{
	// The constant for the display triggered by this button.
	int helpConstant;
	
	/**
	 * Creates a new JButton with the label "?" and assigns it the given help constant.
	 * @param helpConstant a help constant.
	 */
	public HelpButton(int helpConstant)
	{
		super("?");
		this.helpConstant = helpConstant;
		this.setToolTipText("Click for help");
		// The button listens to itself, so each press opens a new small help window for its topic.
		this.addActionListener(this);
	}
	
	/**
	 * Listens for the help button.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Help.createHelpDisplay(helpConstant);
	}
}
