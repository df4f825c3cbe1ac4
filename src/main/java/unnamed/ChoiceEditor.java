package unnamed;

import javax.swing.ComboBoxModel;

/**
 * An editor with a label, a ModeType selection and the ComboBoxModel of available choices.
 */
public interface ChoiceEditor extends LinkDescriptor {
	
	/**
	 * Get the currently selected value.
	 */
	public ModeType getSelection();
	
	/**
	 * Set the selected value.
	 */
	public void setSelection(ModeType value);
	
	/**
	 * Get the current label string.
	 */
	public String getLabel();
	
	/**
	 * Set the label string.
	 */
	public void setLabel(String label);
	
	/**
	 * Get the current ComboBoxModel.
	 */
	public ComboBoxModel getChoices();
	
}
