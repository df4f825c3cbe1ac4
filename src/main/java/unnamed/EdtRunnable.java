/*
 * Runs an action later on the Swing event dispatch thread. A newer invokeOnEdt call supersedes any
 * wrapper still waiting, so a burst of calls runs the action once.
 */
package unnamed;

import javax.swing.SwingUtilities;

public class EdtRunnable
{
	private Runnable wrapper;
	private final Runnable action;

	public EdtRunnable(Runnable action)
	{
		this.action = action;
	}

	public void invokeOnEdt()
	{
		wrapper = new Runnable()
		{
			public void run()
			{
				// only the most recently scheduled wrapper runs the action
				if (this == wrapper)
					action.run();
			}
		};
		SwingUtilities.invokeLater(wrapper);
	}

	public static boolean isOnEdt()
	{
		return SwingUtilities.isEventDispatchThread();
	}
}
