package unnamed;

import javax.swing.JPanel;

/**
 * An empty panel. Every Message callback does nothing.
 */
public class PlaceholderPanel extends JPanel implements Message {
	public void handleChange( ChannelCallback event ) {}
	public void handleUpdate( BindingMap record ) {}
	public void onStart() {}
	public void onStop() {}
	public void onReset() {}
}
