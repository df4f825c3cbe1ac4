/*
 * An empty JPanel whose Message methods shown here all do nothing, for places that need a Message
 * without behaviour.
 */
package unnamed;

import javax.swing.JPanel;

public class PlaceholderPanel extends JPanel implements Message {
	public void setRenderer( ChannelCallback event ) {}
	public void addBindings( BindingMap record ) {}
	public void onShow() {}
	public void update() {}
	public void refresh() {}
}
