/*
 * Passes each contents change of a watched list model on to the owning ModeSelector2's
 * onSelectionChanged, with the event; added or removed intervals are ignored.
 */
package unnamed;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class ModeSelectionListener implements ListDataListener {
	private final ModeSelector2 owner;

	private ModeSelectionListener( ModeSelector2 outerInstance ) {

		owner = outerInstance;
	}

	public void intervalAdded( ListDataEvent e ) {
	}

	public void intervalRemoved( ListDataEvent e ) {
	}

	public void contentsChanged( ListDataEvent e ) {
		owner.onSelectionChanged( e );
	}

	/**
	 * The token is not kept; only the owner is stored.
	 */
	public ModeSelectionListener(ModeSelector2 modeselector2, ListenerToken token) {
		this(modeselector2);
	}
}
