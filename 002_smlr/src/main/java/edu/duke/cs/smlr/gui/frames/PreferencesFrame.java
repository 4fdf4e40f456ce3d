/*
 * Builds a tabbed preferences window whose Output and Technical tabs hold panels borrowed from an
 * OutputPreferencesFrame and a TechnicalPreferencesFrame. Both helpers are made with their
 * two-argument constructors; for OutputPreferencesFrame that constructor only stores the parent,
 * so its panels appear only in these tabs. The getters give callers the helper objects, which own
 * the controls, so that settings can be read or set, for example through getDisplayOptions.
 */
package edu.duke.cs.smlr.gui.frames;

import edu.duke.cs.smlr.Graphical;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * PreferencesFrame is a frame with tabs holding the output and the technical
 * settings of the algorithm.
 */
public class PreferencesFrame extends AbstractFrame {

	OutputPreferencesFrame outputFrame;
	TechnicalPreferencesFrame technicalFrame;
		
	public PreferencesFrame(Graphical parent) {
		super(parent);
		
		JTabbedPane tabs = new JTabbedPane();
		JPanel tPanel, oPanel;
		frame.setTitle("Preferences");
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setSize(630, 450);
		frame.getContentPane().add(tabs);
		
		// Both helpers must exist before their create methods are called below, since those
		// methods fill the helpers' fields.
		outputFrame = new OutputPreferencesFrame(0, parent);
		technicalFrame = new TechnicalPreferencesFrame(0, parent);

		// TECHNICAL TAB
		oPanel = new JPanel();
		tPanel = new JPanel();
		tPanel.setLayout(new BoxLayout(tPanel, BoxLayout.Y_AXIS));
		tPanel.add(technicalFrame.createConvergencePanel());
		tPanel.add(technicalFrame.createPerformancePanel());
		
		// OUTPUT TAB
		oPanel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		
		c.gridx = 0;
		c.weightx = 1;
		c.gridy = 0;
		c.weighty = 1;
		// Uses the same one-column grid as OutputPreferencesFrame's own constructor: each panel
		// gets a row and an equal share of the space.
		oPanel.add(outputFrame.createLearnResultDisplayPanel(), c);
		c.gridy = 1;
		oPanel.add(outputFrame.createTestResultDisplayPanel(), c);
		c.gridy = 2;
		oPanel.add(outputFrame.createKFoldResultsPanel(), c);
	
		tabs.addTab("Output", null, oPanel, "Preferences for formatting the output");
		tabs.addTab("Technical", null, tPanel, "Preferences for technical aspects of the algorithm");
	
		frame.getContentPane().add(tabs);
		
		center();
	}
	
	public OutputPreferencesFrame getOutputFrame() {
		return outputFrame;
	}
	
	public TechnicalPreferencesFrame getTechnicalFrame() {
		return technicalFrame;
	}

}
