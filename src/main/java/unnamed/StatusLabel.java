package unnamed;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * A status icon beside a message that wraps at word boundaries, so a long message grows the
 * height instead of the width.
 */
public class StatusLabel extends JPanel {

    private final JLabel iconLabel = new JLabel();
    private final JTextArea textArea = new JTextArea();

    public StatusLabel() {
        this(true);
    }

    public StatusLabel(boolean isDoubleBuffered) {
        super(new BorderLayout(6, 0), isDoubleBuffered);
        setOpaque(false);
        iconLabel.setVerticalAlignment(SwingConstants.TOP);
        textArea.setEditable(false);
        textArea.setFocusable(false);
        textArea.setOpaque(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setBorder(BorderFactory.createEmptyBorder());
        textArea.setFont(getFont());
        add(iconLabel, BorderLayout.WEST);
        add(textArea, BorderLayout.CENTER);
    }

    /**
     * A null icon removes the icon.
     */
    public void setStatusIcon(Icon icon) {
        iconLabel.setIcon(icon);
    }

    public void setStatusText(String text) {
        textArea.setText(text);
    }

    /**
     * The font is passed to the message. The look and feel sets a font while the panel is being
     * built, before the message exists.
     */
    public void setFont(Font font) {
        super.setFont(font);
        if (textArea != null) {
            textArea.setFont(font);
        }
    }
}
