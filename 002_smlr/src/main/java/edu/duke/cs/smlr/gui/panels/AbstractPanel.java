/*
 * Base for GUI panels: holds the owning Graphical window and an enabled JPanel that subclasses
 * fill and callers fetch through getPanel.
 */
package edu.duke.cs.smlr.gui.panels;

import edu.duke.cs.smlr.Graphical;

import javax.swing.JPanel;

public abstract class AbstractPanel {
    protected JPanel panel;
    protected Graphical parent;
    
    protected AbstractPanel(Graphical graphical) {
        parent = graphical;
        panel = new JPanel();
        panel.setEnabled(true);
    }
    
    public JPanel getPanel() {
        return panel;
    }
}
