package unnamed;

import javax.swing.JTextField;

/**
 * Text field of the tree-column editor. It is laid out offset pixels to the right of the bounds it
 * is given, keeping its right edge, so the text lines up with the node label the tree draws.
 */
public class IndentedTextField extends JTextField {
    /** Set by the editor for each cell before the field is laid out. */
    int offset;

    public void reshape(int x, int y, int w, int h) {
        int indent = Math.min(w, offset);
        super.reshape(x + indent, y, w - indent, h);
    }
}
