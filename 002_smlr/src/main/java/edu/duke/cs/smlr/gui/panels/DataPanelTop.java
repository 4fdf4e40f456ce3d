/*
 * Fills its panel with a single JTabbedPane and adds each given DataPanel's panel as a tab with a
 * title and tooltip.
 */
package edu.duke.cs.smlr.gui.panels;

import edu.duke.cs.smlr.Graphical;

import java.awt.GridLayout;

import javax.swing.JTabbedPane;

/**
 * The pane with tabs for the various datasets
 */

public class DataPanelTop extends AbstractPanel {
   public JTabbedPane tab = new JTabbedPane();

   public DataPanelTop(Graphical g) {
      super(g);
      panel.setLayout(new GridLayout(1,1));
      panel.add(tab);
   }

   public void addTab(DataPanel p, String title, String tip) {
      tab.addTab(title, null, p.getPanel(), tip);
   }
}
