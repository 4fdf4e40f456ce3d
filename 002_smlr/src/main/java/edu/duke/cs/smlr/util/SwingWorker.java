package edu.duke.cs.smlr.util;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on its own thread, then finished() on the event thread.
 */
public abstract class SwingWorker
{
	private Object value;
	private Thread thread;

	/**
	 * The work, run off the event thread; its result is what get() returns.
	 */
	public abstract Object construct();

	/**
	 * Run on the event thread once construct() has returned.
	 */
	public void finished()
	{
	}

	/**
	 * @return construct()'s value, waiting for it if need be
	 */
	public Object get()
	{
		try
		{
			thread.join();
		}
		catch(InterruptedException e)
		{
			Thread.currentThread().interrupt();
			return null;
		}
		return value;
	}

	public void start()
	{
		thread = new Thread(new Runnable() {
			public void run() {
				value = construct();
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						finished();
					}
				});
			}
		});
		thread.start();
	}
}
