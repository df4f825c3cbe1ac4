/*
 * A JLabel whose painting and enabled state go through a ScrollBarPainter, and which swaps between
 * two icons each time its timer fires.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * Painting and enabling go through a ScrollBarPainter. The paintBase and setEnabledBase methods
 * let it reach plain JLabel behaviour.
 */
public class BlinkingLabel extends JLabel implements Themeable, ActionListener
{
	private ScrollBarPainter painter;
	public boolean blinking = false;
	private Icon activeIcon = null;
	private Icon alternateIcon = null;
	private Timer timer = null;

	public BlinkingLabel()
	{
		this(false);
	}

	public BlinkingLabel(boolean blink)
	{
		blinking = blink;
		painter = new ScrollBarPainter(this, 0);
	}

	/**
	 * Goes to the painter; JLabel's own setEnabled runs only through setEnabledBase.
	 */
	public void setEnabled(boolean enabled)
	{
		painter.setEnabled(enabled);
	}

	public void setEnabledBase(boolean enabled)
	{
		super.setEnabled(enabled);
	}

	public void paint(Graphics graphics)
	{
		painter.paint(graphics);
	}

	public void paintBase(Graphics graphics)
	{
		super.paint(graphics);
	}

	public void setIcon(Icon icon)
	{
		// activeIcon records the icon callers choose. The blink toggle changes the shown icon
		// through setIconOption(…, false), which leaves this field alone, so the toggle can return
		// to it.
		activeIcon = icon;
		super.setIcon(icon);
	}

	public void setIconOption(Icon icon, boolean defaultEffect)
	{
		if (defaultEffect)
			setIcon(icon);
		else
			super.setIcon(icon);
	}

	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == timer)
		{
			// The alternate icon is shown while the active one is showing and an alternate exists.
			// Otherwise the active icon is restored, so without an alternate the label does not
			// change.
			if ((getIcon() == activeIcon) && (alternateIcon != null))
				setIconOption(alternateIcon, false);
			else
				setIconOption(activeIcon, false);
			repaint();
		}
	}
}
