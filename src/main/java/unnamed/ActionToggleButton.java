/*
 * Toggle button whose selected state follows an Action's "Selected" value rather than user clicks.
 * The action constructor installs a model whose setSelected does nothing, so selection changes
 * only through setSelectedState. That method is driven by the action's property-change events and
 * by configurePropertiesFromAction. With the no-argument constructor the default model stays in
 * place, and setSelectedState falls back to plain setSelected.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.JToggleButton;

public class ActionToggleButton extends JToggleButton
{
    public ActionToggleButton() {
    }
    
    public ActionToggleButton(final Action action) {
        assert action != null;
        // The model must be installed before setAction, because setAction configures the button
        // from the action and the selected value it reads has to pass through this model's
        // applySelected.
        this.setModel(new SelectionModel());
        this.setAction(action);
        // Keeps the button in step with later changes to the action's "Selected" value; other
        // properties and null new values are ignored.
        action.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
                final String propertyName = propertyChangeEvent.getPropertyName();
                if (!propertyName.equals("Selected")) {
                    return;
                }
                final Boolean newValue = (Boolean)propertyChangeEvent.getNewValue();
                if (newValue != null) {
                    ActionToggleButton.this.setSelectedState(newValue);
                }
            }
        });
    }
    
    public void configurePropertiesFromAction(final Action action) {
        if (action != null) {
            // Prefers the action's "ShortName" for the label and falls back to "Name" when no
            // short name is set.
            if (action.getValue("ShortName") != null) {
                this.setText((String)action.getValue("ShortName"));
            }
            else {
                this.setText((String)action.getValue("Name"));
            }
            this.setIcon((Icon)action.getValue("SmallIcon"));
            this.setEnabled(action.isEnabled());
            this.setToolTipText((String)action.getValue("ShortDescription"));
            final Integer mnemonic = (Integer)action.getValue("MnemonicKey");
            if (mnemonic != null) {
                this.setMnemonic((int)mnemonic);
            }
            final Boolean selected = (Boolean)action.getValue("Selected");
            if (selected != null) {
                this.setSelectedState(selected);
            }
        }
        else {
            // With no action, the text, icon and tooltip are cleared and the button is re-enabled.
            this.setText(null);
            this.setIcon(null);
            this.setEnabled(true);
            this.setToolTipText(null);
            this.setSelected(false);
        }
    }
    
    public void setSelectedState(final boolean selected) {
        if (this.getModel() instanceof SelectionModel) {
            ((SelectionModel)this.getModel()).applySelected(selected);
        }
        else {
            this.setSelected(selected);
        }
    }
    
    // Ignores ordinary selection changes; only the bound action decides the state
    private static class SelectionModel extends DefaultButtonModel
    {
        public void setSelected(final boolean selected) {
        }
        
        /**
         * Bypasses the empty setSelected override; setSelectedState uses this to change selection
         * under this model.
         */
        public void applySelected(final boolean selected) {
            super.setSelected(selected);
        }
    }
}
