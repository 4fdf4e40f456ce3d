package edu.duke.cs.smlr.util;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Utility functions that are generic and not specific to any particular SMLR
 * code.
 */
public final class Utilities
{
	private Utilities() { }

	//Last directory used by a file chooser
	private static String dir = null;
	/**
	 * Opens in the last directory given to setDirectory, else user.dir. If reading user.dir is
	 * denied, it opens in the chooser's default directory.
	 */
	public static JFileChooser newFileChooser()
	{
		if(dir==null)
		{
			try
			{
				dir=System.getProperty("user.dir");
			}
			catch(SecurityException e)
			{
			}
		}

		if(dir==null)
			return new JFileChooser();
		else
			return new JFileChooser(dir);
	}

	public static void setDirectory(File currentDir)
	{
		dir=currentDir.getPath();
	}
}
