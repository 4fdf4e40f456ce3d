package edu.duke.cs.smlr.gui.frames;

import edu.duke.cs.smlr.Graphical;
import edu.duke.cs.smlr.gui.help.Help;
import edu.duke.cs.smlr.gui.help.HelpButton;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * This frame displays the technical preferences for the application.
 */
public class TechnicalPreferencesFrame extends AbstractFrame
{
	// Fields and labels for the convergence panel.
	private JTextField[] convergenceFields;
	/**
	 * Parallel to initialConvergence and convergenceFields: index 0 is the kill threshold, 1 the
	 * tolerance, 2 the iteration cap. The accessors and setOptions read by these positions.
	 */
	private String[] convergenceNames = {"Kill Threshold", "Convergence Tolerance", "Maximum Iterations"};
	/**
	 * Double.toString writes these as "1.0E-6" and "1.0E-4", which is how they appear in the
	 * fields. These strings are also the fallbacks when a field does not parse.
	 */
	private final String[] initialConvergence = {Double.toString(1e-6), Double.toString(1e-4), Integer.toString(10000)};
	/**
	 * Must equal the length of both convergence arrays, or the build and restore loops go out of
	 * range.
	 */
	private final int numFields = 3;
	
	// Check boxes and labels for the performance panel.
	private JCheckBox[] performanceBoxes;
	/**
	 * Parallel to initialPerformance and performanceBoxes. Index 0 is over-relaxation, 1
	 * exponentials, 2 kernels.
	 */
	private String[] performanceNames = {"Adaptive Over-Relaxation", "Cache Exponentials", "Cache Kernels"};
	private boolean[] initialPerformance = {false, true, true};
	/**
	 * Must equal the length of both performance arrays.
	 */
	private final int numBoxes = 3;
	
	// Buttons to restore the default technical preference settings for a section.
	private JButton convergenceDefault;
	private JButton performanceDefault;
	
	/**
	 * Sets only the parent Graphical; the frame itself is not built.
	 * @param useless ignored.
	 * @param p a Graphical.
	 */
	protected TechnicalPreferencesFrame(int useless, Graphical p)
	{
		// Nothing is built here, so the field and box arrays stay null. The accessors and
		// setOptions need the create methods to have run first.
		parent = p;
	}
	
	/**
	 * Creates a default technical preferences frame with the given parent Graphical.
	 * @param p a Graphical.
	 */
	public TechnicalPreferencesFrame(Graphical p)
	{
		// Create the frame.
		super(p);
		frame.setTitle("Technical Preferences");
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		frame.setSize(500, 300);
		
		// Use a box layout.
		Container contentPane = frame.getContentPane();
		// BoxLayout must be given the same container it lays out. Y_AXIS stacks the panels top to
		// bottom in the order they are added.
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));

		// Center the frame.
		center();
				
		// Add all the panels.
		contentPane.add(createConvergencePanel());
		contentPane.add(createPerformancePanel());
	}

	/**
	 * Generates a panel that contains all the options for convergence settings.
	 * @return a title panel.
	 */
	protected JPanel createConvergencePanel()
	{	
		// Initialize the panel and constraints.
		JPanel p = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		
		// Create a titled border for the panel.
		Border blackline = BorderFactory.createLineBorder(Color.black);
		TitledBorder title = BorderFactory.createTitledBorder(blackline, "Convergence Settings");
		title.setTitleJustification(TitledBorder.CENTER);
		p.setBorder(title);
		
		// A new array is made on each call. The accessors read whichever fields were built last.
		convergenceFields = new JTextField[numFields];
		for (int i = 0; i < numFields; i++)
		{
			// Add the field.
			final JTextField field = convergenceFields[i] = new JTextField(initialConvergence[i]);
			// Checks a value only when the field loses focus. A bad entry is replaced by a message
			// in the field itself.
			field.addFocusListener(new FocusListener()
			{
				public void focusGained(FocusEvent e)
				{
					// Selects all text on focus, so typing replaces the old value instead of
					// adding to it.
					JTextField source = (JTextField)e.getSource();
					source.selectAll();
				}
				public void focusLost(FocusEvent e)
				{
					JTextField source = (JTextField)e.getSource();
					// Fields 0 and 1 hold doubles and field 2 holds an integer. This order follows
					// convergenceNames.
					if (source == convergenceFields[0] || source == convergenceFields[1])
					{
						try
						{
							double d = Double.parseDouble(source.getText());
							// Zero is replaced as well as negatives. For example, entering 0
							// leaves "Cannot be negative", and getKillThreshold then falls back to
							// 1e-6.
							if (d <= 0)
							{
								source.setText("Cannot be negative");
							}
						}
						catch (NumberFormatException er)
						{
							source.setText("Invalid Format");
						}
					}
					if (source == convergenceFields[2])
					{
						try
						{
							// parseInt rejects forms such as "1e4" or "100.0", which end up as
							// "Invalid Format".
							int i = Integer.parseInt(source.getText());
							if (i <= 0)
							{
								source.setText("Cannot be negative");
							}
						}
						catch (NumberFormatException er)
						{
							source.setText("Invalid Format");
						}
					}
				}
			});
			// The label goes in column 0 with no extra width. The field goes in column 1 and takes
			// all spare horizontal space.
			c.gridx = 0;
			c.gridy = i;
			c.weightx = 0;
			p.add(new JLabel(convergenceNames[i]), c);
			c.gridx = 1;
			c.gridy = i;
			c.weightx = 1;
			p.add(field, c);
		}
		
		// Add the restore settings button.
		convergenceDefault = new JButton("Restore Defaults");
		convergenceDefault.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				for (int i = 0; i < numFields; i++)
				{
					convergenceFields[i].setText(initialConvergence[i]);
				}
			}
		});
		// Placed in row 2, beside the last field.
		c.gridx = 2;
		c.gridy = 2;
		c.weightx = 0;
		p.add(convergenceDefault, c);
		
		// Add the help button.
		c.gridx = 3;
		c.gridy = 0;
		c.weightx = 0;
		p.add(new HelpButton(Help.CONVERGENCE_SETTINGS), c);
		
		return p;
	}
	
	/**
	 * Generates a panel that contains all the options for performance settings.
	 * @return a title panel.
	 */
	protected JPanel createPerformancePanel()
	{	
		// Initialize the panel and constraints.
		JPanel p = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		
		// Create a titled border for the panel.
		Border blackline = BorderFactory.createLineBorder(Color.black);
		TitledBorder title = BorderFactory.createTitledBorder(blackline, "Performance Settings");
		title.setTitleJustification(TitledBorder.CENTER);
		p.setBorder(title);

		// Add the check boxes.
		performanceBoxes = new JCheckBox[numBoxes];
		for (int i = 0; i < numBoxes; i++)
		{
			performanceBoxes[i] = new JCheckBox(performanceNames[i], initialPerformance[i]);
			c.gridx = 0;
			c.gridy = i;
			c.weightx = 1;
			p.add(performanceBoxes[i], c);
		}
		
		// Create a button that reverts all check boxes to default.
		performanceDefault = new JButton("Restore Defaults");
		performanceDefault.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				for (int i = 0; i < numBoxes; i++)
				{
					performanceBoxes[i].setSelected(initialPerformance[i]);
				}
			}
		});
		c.gridx = 1;
		c.gridy = 2;
		c.weightx = 0;
		p.add(performanceDefault, c);
		
		// Add the help button.
		c.gridx = 2;
		c.gridy = 0;
		c.weightx = 0;
		p.add(new HelpButton(Help.PERFORMANCE_SETTINGS), c);
		
		return p;
	}

	/**
	 * Actions performed by the frame.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Retrieve the source.
		Object source = e.getSource();
		
		// Handle convergence restore default button.
		if (source == convergenceDefault)
		{
			// Repeats what the buttons' own listeners do. It acts only if this frame is registered
			// on a restore button.
			for (int i = 0; i < numFields; i++)
			{
				convergenceFields[i].setText(initialConvergence[i]);
			}
		}
		
		// Handle performance restore default button.
		if (source == performanceDefault)
		{
			for (int i = 0; i < numBoxes; i++)
			{
				performanceBoxes[i].setSelected(initialPerformance[i]);
			}
		}
	}
	
	/**
	 * Accessor for the kill threshold.
	 * @return the kill threshold set by the user.
	 */
	public double getKillThreshold()
	{
		try
		{
			// Any text that does not parse falls back to the default, including the focus
			// listener's messages. Values written by setOptions are not checked for sign.
			return Double.parseDouble(convergenceFields[0].getText());
		}
		catch (NumberFormatException e)
		{
			return Double.parseDouble(initialConvergence[0]);
		}
	}
	
	/**
	 * Accessor for the convergence tolerance.
	 * @return the convergence tolerance set by the user.
	 */
	public double getConvergenceTolerance()
	{
		try
		{
			return Double.parseDouble(convergenceFields[1].getText());
		}
		catch (NumberFormatException e)
		{
			return Double.parseDouble(initialConvergence[1]);
		}
	}
	
	/**
	 * Accessor for the maximum iterations.
	 * @return the maximum iterations set by the user.
	 */
	public int getMaximumIterations()
	{
		try
		{
			// Integer.parseInt also rejects values above Integer.MAX_VALUE, so those return 10000.
			return Integer.parseInt(convergenceFields[2].getText());
		}
		catch (NumberFormatException e)
		{
			return Integer.parseInt(initialConvergence[2]);
		}
	}
	
	/**
	 * Accessor for the overrelaxation technical algorithm.
	 * @return true if the algorithm apply rules, false otherwise.
	 */
	public boolean isOverrelaxation()
	{
		return performanceBoxes[0].isSelected();
	}
	
	/**
	 * Accessor for the exponential caching technical algorithm.
	 * @return true if the algorithm apply rules, false otherwise.
	 */
	public boolean isCacheExponentials()
	{
		return performanceBoxes[1].isSelected();
	}
	
	/**
	 * Accessor for the kernel caching technical algorithm.
	 * @return true if the algorithm apply rules, false otherwise.
	 */
	public boolean isCacheKernels()
	{
		return performanceBoxes[2].isSelected();
	}
	
	/**
	 * Sets technical options for the frame.
	 * @param killThresh threshold for the SML kill range.
	 * @param convTol allowed learning tolerance.
	 * @param maxIter max iterations allowed during learning.
	 * @param overrelax true if over-relaxation updates should be done, false if not.
	 * @param cacheExp true if exponential caching should be done, false if not.
	 * @param cacheKer true if kernel caching should be done, false if not.
	 */
	public void setOptions(double killThresh, double convTol, int maxIter, boolean overrelax, boolean cacheExp, boolean cacheKer)
	{
		// Concatenation uses Double.toString. For example, 1e-6 is written as "1.0E-6", which
		// parses back to the same value.
		convergenceFields[0].setText(killThresh + "");
		convergenceFields[1].setText(convTol + "");
		convergenceFields[2].setText(maxIter + "");
		performanceBoxes[0].setSelected(overrelax);
		performanceBoxes[1].setSelected(cacheExp);
		performanceBoxes[2].setSelected(cacheKer);
	}
}
