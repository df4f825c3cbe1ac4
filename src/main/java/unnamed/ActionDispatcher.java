package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

/**
 * Hands each dispatched event to the listeners added that take its kind: action events to
 * ActionListeners, progress events to Progressive and GUI state events to ActionSources.
 * Adding a listener twice has no effect.
 */
public class ActionDispatcher extends NoticeList {

    public void addActionListener(ActionListener listener) {
        add(listener);
    }

    /**
     * Listeners run in the order they were added, on the calling thread. A listener added or
     * removed while an event is dispatched takes part from the next event on.
     */
    public void dispatch(final EventObject event) {
        fire(new Notice() {
            public void deliverTo(Object target) {
                if (event instanceof ActionEvent && target instanceof ActionListener) {
                    ((ActionListener) target).actionPerformed((ActionEvent) event);
                } else if (event instanceof ProgressEvent && target instanceof Progressive) {
                    ((Progressive) target).updateProgress((ProgressEvent) event);
                } else if (event instanceof GuiStateEvent && target instanceof ActionSource) {
                    ((ActionSource) target).updateActionStates((GuiStateEvent) event);
                }
            }
        });
    }
}
