/*
 * A fixed, non-floating toolbar built from navigator actions: back, forward and terminal summary,
 * then refresh and commit buttons after a double separator. Every button is made non-focusable on
 * the way in, and addImpl clears its mnemonic and gives it narrow margins.
 */
package unnamed;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToolBar;

public class StandardToolBar extends JToolBar {
    /**
     * One shared Insets with 0 above and below and 2 pixels left and right is given to every
     * button.
     */
    private static final Insets margin = new Insets(0, 2, 0, 2);

    public StandardToolBar(Navigator a) {
        setName("Standard");
        setFloatable(false);
        addAction(a.getAction("FileBackPage"));
        addAction(a.getAction("FileForwardPage"));
        addSeparator();
        addAction(a.getAction("DiagTerminalSummary"));

        addSeparator();
        addSeparator();
        JButton button = new ToolbarButton(a.getAction("FileRefreshAll"));
        button.setName("ToolbarRefreshButton");
        addButton(button);

        ActionButton commitButton = new ActionButton(a.getAction("FileCommitAll"));
        commitButton.setStyle(3);
        commitButton.setName("ToolbarCommitButton");
        addButton(commitButton);
    }

    private void addButton(Component b) {
        b.setFocusable(false);
        add(b);
    }

    private void addAction(Action a) {
        addButton(new ToolbarButton(a));
    }

    /**
     * Container.add routes through addImpl, so this also runs for components that callers add
     * after construction.
     */
    public void addImpl(Component comp, Object constraints, int index) {
        super.addImpl(comp, constraints, index);
        if(comp instanceof AbstractButton) {
            ((AbstractButton) comp).setMnemonic(0);
            ((AbstractButton) comp).setMargin(margin);
        }
    }
}
