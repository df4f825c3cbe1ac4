/*
 * Event that reports a StateKey together with whether it is now active; both values are fixed when
 * the event is built.
 */
package unnamed;

import java.util.EventObject;

public class GuiStateEvent extends EventObject {

	private StateKey item;
	private boolean active;


	public GuiStateEvent(Object source, StateKey item, boolean active) {
		super(source);
		this.item = item;
		this.active = active;
	}


	public StateKey getItem() {
		return item;
	}


	public boolean isActive() {
		return active;
	}


	public String toString() {
		return "[GuiStateEvent] item=" + item + ", active=" + active;
	}

}
