package unnamed;

import javax.swing.JButton;

/**
 * Button of a form; the caption and mnemonic are set by the form.
 */
public class FormButton extends JButton {
}
