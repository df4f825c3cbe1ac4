/*
 * Key listener that cancels the owning InlineEditor's edit when Escape is pressed. It ignores
 * every other key.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class EscapeKeyAdapter extends KeyAdapter {

    private final InlineEditor owner;

    public EscapeKeyAdapter(final InlineEditor owner) {
        this.owner = owner;
    }

    public void keyPressed(final KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
            owner.cancelEditing();
        }
    }

}
