package unnamed;

import javax.swing.JLabel;

/**
 * A label showing one image, chosen by file name.
 */
public class ModeImageLabel extends JLabel {

    public ModeImageLabel(String imageName) {
        setImage(imageName);
    }

    public void setImage(String imageName) {
        setIcon(IconLoader.loadIcon(this, imageName));
    }
}
