package unnamed;

import java.awt.Graphics;

import javax.swing.JPanel;

public class PaintablePanel extends JPanel implements Themeable
{
	// Enabling and painting are routed through the painter, which calls back the base versions.
	private ScrollBarPainter painter = new ScrollBarPainter(this, 1);
	
	public PaintablePanel()
	{
	}

	public void setEnabled(boolean enable)
	{	
		painter.setEnabled(enable);
	}
	
	/**
	 * Must call the superclass directly, because setEnabled routes into the painter.
	 */
	public void setEnabledBase(boolean enable)
	{	
		super.setEnabled(enable);
	}
	
	public void paint(Graphics g)
	{
		painter.paint(g);
	}
	
	public void paintBase(Graphics g)
	{
		super.paint(g); 
	}
}
