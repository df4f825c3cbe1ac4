package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * J9 radio link screen (modulation, capacity, bandwidth, Tx power and mute, band and T/R spacing)
 * and J27 history screen (hands the history reset screen on to its listeners).
 */
public class LinkScreensTest {

    private static NamedSource context(String title) {
        return new NamedContext(title, new EmptyNodeListener());
    }

    /** The radio models the link screen reads, as the radio parts expose them. */
    static class Modulation extends BasePanel implements ModulationHolder, CapacityHolder {
        Snapshot modulation = Snapshot.valueOf(Device2.UNKNOWN.getCode(), new BigDecimal("28"));
        CircuitRate capacity = CircuitRate.RATE_16X_E1;
        Modulation() { super(context("Modulation")); }
        public Snapshot getModulation() { return modulation; }
        public void setModulation(Snapshot m) { modulation = m; }
        public CircuitRate getCapacity() { return capacity; }
        public void setCapacity(CircuitRate c) { capacity = c; }
    }

    static class TxPower extends BasePanel implements TxPowerSettings {
        BigDecimal value = new BigDecimal("10.0");
        boolean muted = false;
        boolean muteEditable = false;
        TxPower() { super(context("TxPower")); }
        public boolean isFixed() { return true; }
        public void setLimit(BigDecimal limit) { value = limit; }
        public BigDecimal getMinimum() { return new BigDecimal("-10.0"); }
        public BigDecimal getMaximum() { return new BigDecimal("20.0"); }
        public BigDecimal getValue() { return value; }
        public BigDecimal getStep() { return new BigDecimal("0.5"); }
        public boolean isEnabled() { return muted; }
        public void setEnabled(boolean flag) { muted = flag; }
        public DecimalFormat getFormat() { return new DecimalFormat("0.0"); }
        public boolean isMuteEditable() { return muteEditable; }
    }

    static class Bands extends BasePanel implements BandConfig {
        Bands() { super(context("Bands")); }
        public boolean isConfigured() { return true; }
        public ConnectionMode[] getBands() { return new ConnectionMode[]{ConnectionMode.LOWER}; }
        public BigDecimal[] getSpacings(ConnectionMode band) {
            return new BigDecimal[]{new BigDecimal("266"), new BigDecimal("311")};
        }
    }

    private final Modulation modulation = new Modulation();
    private final TxPower txPower = new TxPower();
    private final LinkPanel link = new LinkPanel();

    private void bindLink() {
        PropertyKey[] keys = link.getItems();
        BindingMap map = new BindingMap();
        map.put(keys[0], null, modulation);
        map.put(keys[1], null, txPower);
        map.put(keys[2], null, new Bands());
        link.addBindings(map);
        link.refresh();
    }

    private JTextField powerField() {
        return (JTextField) ComponentFinder.find(link, "TxPowerField");
    }

    @Test
    public void linkScreenShowsTheRadioSettings() {
        bindLink();
        String shown = "";
        for (int i = 0; i < link.getComponentCount(); i++) {
            if (link.getComponent(i) instanceof JLabel) {
                shown += ((JLabel) link.getComponent(i)).getText() + "|";
            }
        }
        assertTrue(shown, shown.indexOf("28 MHz") >= 0);
        assertTrue(shown, shown.indexOf(String.valueOf(CircuitRate.RATE_16X_E1)) >= 0);
        assertTrue(shown, shown.indexOf("266, 311") >= 0);
        assertEquals("10.0", powerField().getText());
        assertFalse(((JCheckBox) ComponentFinder.find(link, "TxMuteBox")).isEnabled());
    }

    @Test
    public void txPowerOutsideTheRangeIsRefused() {
        bindLink();
        powerField().setText("25");
        powerField().postActionEvent();
        assertEquals(new BigDecimal("10.0"), txPower.value);
        assertEquals("10.0", powerField().getText());

        powerField().setText("12.5");
        powerField().postActionEvent();
        assertEquals(new BigDecimal("12.5"), txPower.value);
        assertTrue(link.isDirty());
    }

    @Test
    public void historyResetButtonOpensTheResetScreen() {
        HistoryScreen history = new HistoryScreen();
        final List events = new ArrayList();
        history.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                events.add(e);
            }
        });
        ((JButton) ComponentFinder.find(history, "HistoryResetButton")).doClick();
        assertEquals(1, events.size());
        ActionCommand command = (ActionCommand) events.get(0);
        assertSame(history, command.getSource());
        assertEquals(HistoryScreen.RESET_SCREEN, command.getScreen().getName());
    }
}
