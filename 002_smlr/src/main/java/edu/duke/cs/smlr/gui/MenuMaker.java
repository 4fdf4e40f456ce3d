package edu.duke.cs.smlr.gui;

import edu.duke.cs.smlr.Graphical;
import edu.duke.cs.smlr.gui.help.Help;
import edu.duke.cs.smlr.util.Messages;
import edu.duke.cs.smlr.util.Utilities;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

/**
 * A MenuMaker object is used to create a menu bar at the call of its 
 * constructor. The menu bar is added to the calling frame as
 * a JMenuBar.
 */
public class MenuMaker {

	/**
	 * Constructs a JMenuBar object with menus and submenus as specified
	 * and sets the JMenuBar of the calling frame to the created menu bar.
	 * 
	 * @param parent the caller of the MenuMaker
	 */
	public static void makeMenus(final JFrame parent) {
		JMenuBar bar = new JMenuBar();

		bar.add(makeFileMenu(parent));
		
		// The cast assumes parent is a Graphical, so any other JFrame throws ClassCastException.
		// On OS X, Preferences is reached through the app menu, so the Options menu is left out.
		if (!((Graphical)parent).isMacOSX)
			bar.add(makePreferencesMenu(parent));
		
		bar.add(makeHelpMenu(parent));
		parent.setJMenuBar(bar);
	}

	/**
	 * Makes the File menu, consisting of "Open Settings", "Save Settings"
	 * and, except on OS X, "Exit".
	 * 
	 * @param parent the parent frame of the menu
	 * @return a JMenu for the "File" menu
	 */
	private static JMenu makeFileMenu(final JFrame parent) {

		JMenu fileMenu = new JMenu(Messages.MENU_FILE);
		fileMenu.setMnemonic('F');

		// The mnemonic comes from this override rather than from the action, so it stays fixed
		// whatever setAction sets.
		fileMenu.add(new JMenuItem() {
			public int getMnemonic() {
				return KeyEvent.VK_O;
			}
		}).setAction(new AbstractAction("Open Settings") {
			public void actionPerformed(ActionEvent evt) {
				JFileChooser fc = Utilities.newFileChooser();
				if (fc.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					((Graphical)parent).loadSettings(file.getPath());
				}
				// The chooser's directory is stored even when the dialog is cancelled, so the next
				// chooser opens where the user last browsed.
				Utilities.setDirectory(fc.getCurrentDirectory());
			}
		});

		fileMenu.add(new JMenuItem() {
			public int getMnemonic() {
				return KeyEvent.VK_S;
			}
		}).setAction(new AbstractAction("Save Settings") {
			public void actionPerformed(ActionEvent evt) {
				JFileChooser fc = Utilities.newFileChooser();
				if (fc.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					((Graphical)parent).saveSettings(file.getPath(), true);
				}
				Utilities.setDirectory(fc.getCurrentDirectory());
			}
		});

		if (!((Graphical)parent).isMacOSX) {
			fileMenu.addSeparator();
			
			fileMenu.add(new JMenuItem() {
				public int getMnemonic() {
					return KeyEvent.VK_X;
				}
			}).setAction(new AbstractAction("Exit") {
				public void actionPerformed(ActionEvent e) {
					// Ends the JVM at once; this action saves nothing first.
					System.exit(0);
				}
			});	
		}
			
		return fileMenu;
	}

	/**
	 * Makes the Preferences menu, consisting of the "Preferences" item.
	 * Analogous to makeFileMenu
	 * 
	 * @param parent the parent frame of the menu
	 * @return a JMenu for the "Preferences" menu
	 */
	private static JMenu makePreferencesMenu(final JFrame parent) {
		JMenu preferencesMenu = new JMenu("Options");
		preferencesMenu.setMnemonic('P');

		preferencesMenu.add(new JMenuItem() {
			public int getMnemonic() {
				return KeyEvent.VK_P;
			}
		}).setAction(new AbstractAction("Preferences") {
			public void actionPerformed(ActionEvent evt) {
				((Graphical)parent).showPreferencesFrame();
			}
		});

		return preferencesMenu;
	}

	/**
	 * Makes the Help menu, consisting of the "Help Topics", "License information",
	 * and "About" items. Analogous to makeFileMenu
	 * 
	 * @param parent the parent frame of the menu
	 * @return a JMenu for the "Help" menu
	 */
	private static JMenu makeHelpMenu(final JFrame parent) {
		JMenu helpMenu = new JMenu("Help");
		helpMenu.setMnemonic('H');

		helpMenu.add(new JMenuItem() {
			public int getMnemonic() {
				return KeyEvent.VK_H;
			}
		}).setAction(new AbstractAction("Help Topics") {
			public void actionPerformed(ActionEvent evt) {
				// Each click builds a new Help display rather than reusing an earlier one.
				Help help = new Help();
				help.createHelpDisplay();
			}
		});

		helpMenu.add(new JMenuItem() {
			public int getMnemonic() {
				return KeyEvent.VK_L;
			}
		}).setAction(new AbstractAction("License Information") {
			public void actionPerformed(ActionEvent evt) {
				final JFrame licensing = new JFrame("License Information");
				licensing.setSize(550, 500);

				try {
					// If license.html is not on the classpath or cannot be read, the IOException
					// path below shows a plain label instead.
					JEditorPane licenseArea = new JEditorPane(getClass().getResource("/license.html"));
					licenseArea.setContentType("text/html");
					licenseArea.setEditable(false);

					licensing.getContentPane().add(new JScrollPane(licenseArea));
				} catch (IOException e) {
					licensing.getContentPane().add( new JLabel("Please visit www.software-lab.example for licensing information"));
				}            
				Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

				licensing.validate();
				// Centers using the fixed 550 by 500 size, e.g. on a 1920 by 1080 screen the frame
				// is placed at (685, 290).
				licensing.setLocation((dim.width - licensing.getWidth())/2, 
						(dim.height - licensing.getHeight())/2);
				licensing.setVisible(true);
			}
		});

		helpMenu.add(new JMenuItem() {
			public int getMnemonic() {
				return KeyEvent.VK_A;
			}
		}).setAction(new AbstractAction("About") {
			public void actionPerformed(ActionEvent evt) {
				((Graphical)parent).showAboutFrame();
			}
		});

		return helpMenu;
	}

}
