package unnamed;

import javax.swing.JMenu;

/**
 * A menu with its caption and mnemonic.
 */
public class NamedMenu extends JMenu {

    public NamedMenu(String caption, char mnemonic) {
        super(caption);
        setMnemonic(mnemonic);
    }
}
