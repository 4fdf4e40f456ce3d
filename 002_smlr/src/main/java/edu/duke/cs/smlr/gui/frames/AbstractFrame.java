package edu.duke.cs.smlr.gui.frames;

import edu.duke.cs.smlr.Graphical;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * Base of the floating frames: holds the frame and the main window that owns it.
 */
public abstract class AbstractFrame {
	protected JFrame frame;
	protected Graphical parent;

	/**
	 * Builds no frame; for subclasses that only lend their panels to another frame.
	 */
	protected AbstractFrame() {
	}

	public AbstractFrame(Graphical parent) {
		this.parent = parent;
		frame = new JFrame();
	}

	/**
	 * Centers the frame on the screen at its current size.
	 */
	public void center() {
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		frame.setLocation((dim.width - frame.getWidth())/2, (dim.height - frame.getHeight())/2);
	}

	public void setVisible(boolean visible) {
		frame.setVisible(visible);
	}
}
