package unnamed;

import javax.swing.JComponent;

/**
 * A part that makes the Swing view of its own controls, which a screen panel then shows. (The
 * ViewFactory class is a part builder of another kind.)
 */
public interface ControlViewFactory {

    JComponent createComponent(Object owner);
}
