package unnamed;

import javax.swing.ComboBoxModel;

/**
 * Offers two linked choices as combo box models.
 */
public interface ComboBoxHost {
    ComboBoxModel getPrimaryModel();

    ComboBoxModel getSecondaryModel();
}
