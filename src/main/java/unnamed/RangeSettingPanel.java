/*
 * Edits a lower and an upper value of a route set through two slider models, each running from 0.0
 * to 12.0 in steps of 0.1 and shown with the pattern "0.0". When the panel activates and the key
 * is protected, the current values are copied from the route set into the models. A change to a
 * model is written back to the dual-link or lock-panel element of the key's protection source. The
 * route set is registered both as a dependent and as a change source.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.event.ChangeEvent;

public class RangeSettingPanel extends BasePanel {
    private final RouteSet routeSet;
    private final SliderModel lowerModel = new SliderModel();
    private final SliderModel upperModel = new SliderModel();
    private final RangeChangeHandler changeListener = new RangeChangeHandler(this, null);
    private final Element2 key;
    private final DecimalFormat format = new DecimalFormat();

    public RangeSettingPanel(String title, RouteSet routeSet, Element2 key, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(routeSet, key);
        this.routeSet = routeSet;
        this.key = key;

        addDependent(this.routeSet);
        addChangeSource(this.routeSet);
        initModels();
        initFormat();
    }

    public ProtectionType getFormat() {
        return routeSet.getState(key);
    }

    public SliderModel getLowerModel() {
        return this.lowerModel;
    }

    public SliderModel getUpperModel() {
        return this.upperModel;
    }

    public DecimalFormat getDecimalFormat()  {
        return this.format;
    }

    public void activate()  {
        // Models are synced only when the key's protection type is not nonProtected.
        if(isEnabledCheck())    {
            syncModels();
        }
        super.activate();
    }

    public void handleEvent(NamedValueEvent evt) {
        fireChanged();
        super.handleEvent(evt);
    }

    private void syncModels() {
        if(this.routeSet.isReady())   {
            // The listeners are removed while the values are loaded, so copying them in does not
            // call handleChange and write the same values back to the route set.
            lowerModel.removeChangeListener(changeListener);
            upperModel.removeChangeListener(changeListener);

            // If the route set is not ready, the models keep their previous values.
            lowerModel.setValue(routeSet.getValue(this.getProtectionSource().getDualLink()));
            upperModel.setValue(routeSet.getValue(this.getProtectionSource().getLockPanel()));

            lowerModel.addChangeListener(changeListener);
            upperModel.addChangeListener(changeListener);
        }
    }

    private ProtectionSource getProtectionSource()  {
        return routeSet.find(key);
    }

    private void initModels() {
        // BigDecimal.valueOf(1, 1) is 0.1, valueOf(0, 1) is 0.0 and valueOf(120, 1) is 12.0.
        lowerModel.setStepSize(BigDecimal.valueOf(1, 1));
        lowerModel.setMinimum(BigDecimal.valueOf(0, 1));
        lowerModel.setMaximum((Comparable) BigDecimal.valueOf(120, 1));

        upperModel.setStepSize(BigDecimal.valueOf(1, 1));
        upperModel.setMinimum(BigDecimal.valueOf(0, 1));
        upperModel.setMaximum((Comparable) BigDecimal.valueOf(120, 1));
    }

    private void initFormat()   {
        this.format.applyPattern("0.0");
    }

    private boolean isEnabledCheck() {
        return routeSet.getState(key) != ProtectionType.nonProtected;
    }

    private void handleChange(ChangeEvent evt)    {
        Object source = evt.getSource();
        // The event source picks the element: the lower model writes the dual-link element, the
        // upper model the lock-panel element.
        if(source == lowerModel)    {
            routeSet.setValue(getProtectionSource().getDualLink(), (BigDecimal)lowerModel.getValue());
        } else if(source == upperModel) {
            routeSet.setValue(getProtectionSource().getLockPanel(), (BigDecimal)upperModel.getValue());
        } else  {
            assert false;
        }
    }

    /** Forwards a change of a slider model to the panel. */
    public static void handleChange(RangeSettingPanel panel, ChangeEvent evt) {
        panel.handleChange(evt);
    }
}
