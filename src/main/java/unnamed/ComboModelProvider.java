package unnamed;

import javax.swing.ComboBoxModel;

/**
 * Supplies a {@link ComboBoxModel} and slider models for a combo-box.
 */
public interface ComboModelProvider extends ChangeSource
{
    /**
     * Supply the model to be used for the combo-box.
     */
    ComboBoxModel getComboBoxModel();

    /**
     * Supply the primary slider model.
     */
    SliderModel getPrimarySliderModel();

    /**
     * Supply the secondary slider model.
     */
    SliderModel getSecondarySliderModel();

    String getPluralSuffix();

    String getSingularSuffix();
}
