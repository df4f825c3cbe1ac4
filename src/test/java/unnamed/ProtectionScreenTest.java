package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

/**
 * J16 Protection: the screen places the panels its protection model supplies and lets them be
 * used only while the model is enabled.
 */
public class ProtectionScreenTest {

    /** The protection model as the screen sees it; it hands out fixed panels. */
    static class Pairs implements ProtectionModel {
        final JLabel header = new JLabel("pairs");
        final JPanel body = new JPanel();
        final JPanel footer = new JPanel();
        final NoticeList listeners = new NoticeList();
        boolean enabled;

        public boolean isEnabled() { return enabled; }
        public JComponent getHeaderPanel() { return header; }
        public JComponent getBodyPanel() { return body; }
        public JComponent getFooterPanel() { return footer; }
        public void addListener(BucketListener l) { listeners.add(l); }
        public void removeListener(BucketListener l) { listeners.remove(l); }
        public boolean isReady() { return true; }

        void change(boolean enabled) {
            this.enabled = enabled;
            listeners.fire(new ChangeNotice(new NamedValueEvent(this, "protection")));
        }
    }

    private static boolean contains(java.awt.Container parent, java.awt.Component c) {
        for (java.awt.Container p = c.getParent(); p != null; p = p.getParent())
            if (p == parent) return true;
        return false;
    }

    @Test
    public void showsTheModelPanelsAndEnablesThemWithTheModel() {
        ProtectionPanel2 panel = new ProtectionPanel2();
        Pairs pairs = new Pairs();
        BindingMap map = new BindingMap();
        map.put(panel.getItems()[0], null, pairs);
        panel.addBindings(map);

        pairs.change(false);
        assertTrue(contains(panel, pairs.header));
        assertTrue(contains(panel, pairs.body));
        assertFalse(pairs.header.isEnabled());

        pairs.change(true);
        assertTrue(pairs.header.isEnabled());
        assertTrue(pairs.body.isEnabled());
    }
}
