package unnamed;

import java.util.EventListener;

/**
 * Told when the value of a control (check box, text field, toggle panel, selector) was changed or
 * committed by the user.
 */
public interface RangeSelectionListener extends EventListener {

    void onRangeChanged(RangeEvent event);
}
