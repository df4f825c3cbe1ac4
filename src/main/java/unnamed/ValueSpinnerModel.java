/*
 * Exposes the current packet size of a PacketLimits as a spinner model with minimum 64, step 1,
 * and a maximum taken from the source. syncSpinner copies the source's maximum and current size
 * into the spinner on setup and on every change from the source. A user change to the spinner
 * travels through onSpinnerChanged and applySpinnerValue to setSizeAndNotify, which sets the
 * source's size with notification and then calls stopWithState.
 */
package unnamed;

import java.math.BigDecimal;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ValueSpinnerModel extends BaseView implements IntSetting, ModelProvider {
    private PacketLimits sizeSource = null;
    private final SliderModel spinnerModel = new SliderModel();
    private final ChangeListener changeListener;
    private static final BigDecimal minSize;
    private static final BigDecimal stepSize;
    public static final boolean assertionsDisabled = !ValueSpinnerModel.class.desiredAssertionStatus();

    static {
        // The spinner's floor and step, 64 and 1, match the lower limit that PacketLimits
        // enforces.
        minSize = new BigDecimal(64D);
        stepSize = new BigDecimal(1.0D);
    }

    public ValueSpinnerModel(String name, PacketLimits sizeSource, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(sizeSource);
        this.sizeSource = sizeSource;
        addDependency(sizeSource);
        addChangeSource(sizeSource);
        changeListener = new ChangeListener() {
            public void stateChanged(ChangeEvent event) {
                ValueSpinnerModel.onSpinnerChanged(ValueSpinnerModel.this);
            }
        };
        spinnerModel.setMinimum(minSize);
        spinnerModel.setStepSize(stepSize);
    }

    public void onSourceChanged(NamedValueEvent r) {
        super.onSourceChanged(r);
        if (r.getSource() == sizeSource) {
            syncSpinner();
        }
        stop();
    }

    /**
     * The size source is read before this model starts, so the spinner takes its size now.
     */
    public void onSetup() {
        syncSpinner();
    }

    public boolean isValid(int value) {
        // Valid only for the source's current size within its maximum; with current 1500 and max
        // 9600, for example, 1500 passes and 1600 fails.
        if (value == sizeSource.getFlagCount() && value <= sizeSource.getMaxPacketSize())
            return true;

        return false;
    }

    public void setValue(int value) {
        // Only the current size passes, so setValue never changes the size; a passing call just
        // runs stopWithState(false).
        if (value > getMaxSize() || value < minSize.intValue() || value != getCurrentSize()) {
            throw new IllegalArgumentException();
        } else {
            stopWithState(false);
        }
    }

    public int getCurrentSize() {
        return sizeSource.getFlagCount();
    }

    public int getMaxSize() {
        return sizeSource.getMaxPacketSize();
    }

    public int getValue() {
        return sizeSource.getFlagCount();
    }

    public SliderModel getModel() {
        return spinnerModel;
    }

    private void applySpinnerValue() {
        setSizeAndNotify(toSize(spinnerModel.getValue()), true);
    }

    public void setSizeAndNotify(int size, boolean notify) {
        // setFlag throws for sizes outside 64 to the maximum, and in that case the stopWithState
        // call here is skipped.
        sizeSource.setFlag(size, notify);
        stopWithState(true);
    }

    private int toSize(Object value) {
        int intValue;
        try {
            intValue = ((BigDecimal) value).intValue();
        } catch (ClassCastException e) {
            // A non-BigDecimal value fails the assertion when assertions are enabled; otherwise it
            // becomes 0, which setFlag then rejects.
            if (!assertionsDisabled) {
                throw new AssertionError();
            }
            intValue = 0;
        }

        if (!assertionsDisabled && intValue < 0) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && intValue > sizeSource.getMaxPacketSize()) {
            throw new AssertionError();
        }
        return intValue;
    }

    private void syncSpinner() {
        // The listener is detached while the source's values are copied in, so any change event
        // from these writes does not reach onSpinnerChanged.
        spinnerModel.removeChangeListener(changeListener);
        spinnerModel.setMaximum(new BigDecimal((double) sizeSource.getMaxPacketSize()));
        spinnerModel.setValue(new BigDecimal((double) getValue()));
        spinnerModel.addChangeListener(changeListener);
    }

    public static void onSpinnerChanged(ValueSpinnerModel model) {
        model.applySpinnerValue();
    }

}
