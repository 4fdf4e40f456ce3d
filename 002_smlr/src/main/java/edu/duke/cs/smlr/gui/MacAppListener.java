package edu.duke.cs.smlr.gui;

import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

import edu.duke.cs.smlr.Graphical;

/**
 * A MacAppListener object is a listener for Mac application events, such as
 * selecting About from the Mac app menu.
 */
public class MacAppListener extends ApplicationAdapter {

	private Graphical owner;

	/**
	 * Creates a new MacAppListener with the given owner.
	 * @param owner the calling Graphical object
	 */
	public MacAppListener(Graphical owner) {
		this.owner = owner;
	}

	/**
	 * Displays the about frame.
	 */
	public void handleAbout(ApplicationEvent e) {
		// Marking the event handled keeps the platform from also showing its own default About
		// box.
		owner.showAboutFrame();
		e.setHandled(true);
	}

	/**
	 * Displays the preferences frame.
	 */
	public void handlePreferences(ApplicationEvent e) {
		// Also reached from the Options menu on other platforms; on OS X this app menu item is the
		// only way in.
		owner.showPreferencesFrame();
		e.setHandled(true);
	}

	/**
	 * Prevents exiting, since exit is not available when running on OS X.
	 */
	public void handleQuit(ApplicationEvent e) {
		/*
		 * doing nothing when selecting quit will ensure that 
		 * Command-Q will do nothing, and there is not "quit"
		 * to select in the menu
		 */
		e.setHandled(true); 
	}

}
