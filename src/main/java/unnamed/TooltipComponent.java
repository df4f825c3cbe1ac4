package unnamed;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;

/**
 * Base component that manages the tooltip preferences.
 */
public abstract class TooltipComponent extends BaseComponent implements
        Accessible {

    /**
     * Preference setting for tips.
     */
    private boolean tipsEnabled = false;

    /**
     * Preference setting for the custom tooltip source.
     */
    private boolean customTooltip = false;

    /**
     * Used only when customTooltip is on. setTooltipSource sets the provider and key together.
     */
    private NameResolver tooltipProvider = null;

    private String tooltipKey = null;

    /**
     * Returns the tooltip preference setting.
     */
    public boolean isTipsEnabled() {
        return tipsEnabled;
    }

    /**
     * Sets the preference for whether this component should display tooltips.
     */
    public void setTipsEnabled(boolean enableTip) {
        tipsEnabled = enableTip;
    }

    /**
     * Returns the preference for whether this component should use the
     * resolved or the Swing tooltips.
     */
    public boolean isCustomTooltip() {
        return customTooltip;
    }

    /**
     * Sets the preference for whether this component should use the resolved
     * or the Swing tooltips.
     */
    public void setCustomTooltip(boolean customTooltip) {
        this.customTooltip = customTooltip;
    }

    public void setTooltipSource(NameResolver resolver, String key) {
        tooltipProvider = resolver;
        tooltipKey = key;
    }

    /**
     * Checks the tooltip preferences and returns the appropriate tooltip.
     */
    public String getToolTipText() {

        // tipsEnabled is not consulted here; only customTooltip picks the source.
        String toolTip;

        if (isCustomTooltip()) {
            // setTooltipSource must be called before custom tooltips are turned on. With
            // assertions off, a null provider throws NullPointerException on the resolve call.
            assert tooltipProvider != null;
            assert tooltipKey != null;

            toolTip = tooltipProvider.resolve(tooltipKey);
        }
        else {
            toolTip = super.getToolTipText();
        }

        return toolTip;
    }

    /**
     * Not used by getToolTipText, which reads the key given to setTooltipSource.
     */
    public abstract String getTooltipKey();

    // Implement Accessible APIs
    public AccessibleContext getAccessibleContext() {
        // Created once on first request and then reused. The empty anonymous subclass is needed
        // because AccessibleJComponent is abstract.
        if (accessibleContext == null) {
            accessibleContext = new AccessibleJComponent() {
            };
        }
        return accessibleContext;
    }

}
