package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The PRBS test state (object 48) of each tributary line of a card, in line order. The states are
 * filled from the terminal by the card's command; a state the user switches on or off marks the
 * list as changed, so that the command writes it.
 */
public class ItemSelectionList extends BaseView implements TributaryController {

    private final List items = new ArrayList();

    public ItemSelectionList(String name, NamedSource source) {
        super(source);
    }

    public synchronized int getCount() {
        return items.size();
    }

    public synchronized DiagnosticTimer getItem(int index) {
        return (DiagnosticTimer) items.get(index);
    }

    public void reset() {
        synchronized (this) {
            items.clear();
        }
        stopWithState(false);
    }

    public void addState(DiagnosticTimer state) {
        Preconditions.checkNotNull(state);
        synchronized (this) {
            items.add(state);
        }
        state.setListener(new TimerListener() {
            public void onTimerChanged(DiagnosticTimer timer) {
                stopWithState(true);
            }
        });
        stopWithState(false);
    }
}
