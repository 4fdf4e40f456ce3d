/*
 * Shows a fixed-size, non-resizable window whose only content is the /about.jpg picture, with the
 * window size taken from the picture's own size.
 */
package edu.duke.cs.smlr.gui.frames;

import edu.duke.cs.smlr.Graphical;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class AboutFrame extends AbstractFrame {
	
	public AboutFrame(Graphical parent) {
		super(parent);
		
		frame.setTitle("About SMLR");
		frame.setResizable(false);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.getContentPane().setBackground(Color.WHITE);
		
		ImageIcon picture = new ImageIcon(getClass().getResource("/about.jpg"));
		JLabel label = new JLabel(picture);
		// The frame is made slightly larger than the image so the label fits inside the window
		// decorations; a 400x300 picture gives a 404x325 frame.
		int w = picture.getIconWidth() + 4;
		int h = picture.getIconHeight() + 25;
		frame.setSize(w, h);
		
		frame.getContentPane().add(label, BorderLayout.CENTER);
		center();
	}
	
	
}
