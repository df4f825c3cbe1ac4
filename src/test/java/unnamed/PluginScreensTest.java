/*
 * JUnit tests that drive the Plug-ins configuration page of each module type through a real
 * program session and check what reaches the terminal. Most tests open the page through page(),
 * edit its components on the event dispatch thread or type into them key by key, then call
 * sendChanges. They then read back the terminal store by context name, object id and instance.
 * Other tests start from the main window through txPowerOnPlugIns and switch modules with the
 * module selector, as a user does. The program rule field is the only state the tests share, and
 * it is rebuilt for each test.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

/**
 * Configuration > Plug-ins on each card of the stand-in (J7 tributary card, J8 Ethernet card, J9
 * radio link, J10 AUX card, J11 SDH multiplexer card): the card's page shows its values, a change
 * sent with F7 reaches the stand-in and a mistake the page checks is refused with its reason.
 */
public class PluginScreensTest {

    /**
     * JUnit runs the rule's before() ahead of each test and its after() once the test ends, so
     * each test gets its own session, main frame and screens at the same address.
     */
    @Rule
    public final ProgramSession program = new ProgramSession("127.0.12.2");

    /**
     * Compared exactly with the tooltip of the bus type combo, so any change to the program's
     * wording fails the test.
     */
    private static final String INCOMPATIBLE = "This setting is incompatible with the terminal bus configuration.";

    @Test(timeout = 90000)
    public void tributaryCardShowsItsLinesAndSendsACommissionedLine() throws Exception {
        // Waiting for both labels ensures the table is filled before its rows are counted.
        final ViewPanel page = page(ComponentType2.TRIBUTARY, new String[] {"Tributary Lines:", "Bus Type:"});
        final JTable lines = (JTable) program.find(page, "AutoFillSelectionTable");
        // Row 4 is the fifth line, "Trib 5"; column 1 holds the commissioned flag and column 2 the
        // line's name.
        assertEquals(16, lines.getRowCount());
        assertEquals("Trib 5", lines.getValueAt(4, 2));
        assertEquals(Boolean.FALSE, lines.getValueAt(4, 1));
        // Swing components are changed only on the event dispatch thread; onScreen runs the work
        // there and waits for it.
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                lines.setValueAt(Boolean.TRUE, 4, 1);
                lines.setValueAt("Ridge", 4, 2);
            }
        });
        // sendChanges first waits until the manager reports unsent changes, so edits that did not
        // mark the session dirty make this wait fail.
        program.sendChanges();
        // Row 4 is stored at instance 5, so the instance is the row index plus one; the ticked box
        // is stored as 1.
        assertEquals(1, program.stored("slot3", 103, 5));
        // The stored octets are turned into text with the platform's default charset.
        assertEquals("Ridge", new String(program.storedOctets("slot3", 101, 5)));

        // DS1 lines would need a DS1 bus, and the terminal's bus is E1.
        final JComboBox types = (JComboBox) program.find(page, "TribTypeCombo");
        // Index 1 is the second bus type, the one the comment above refuses.
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                types.setSelectedIndex(1);
            }
        });
        // The reason is set after the selection is handled, so the check is polled on the event
        // dispatch thread until it holds or 200 tries run out.
        ProgramSession.waitUntil("the reason DS1 is refused", new Callable() {
            public Object call() {
                return Boolean.valueOf(INCOMPATIBLE.equals(types.getToolTipText()));
            }
        });
    }

    /** The Ethernet card's page, then F9 the tributary card, whose parts that page has read: its type shows. */
    @Test(timeout = 90000)
    public void tributaryCardChosenAfterTheEthernetCardShowsItsType() throws Exception {
        // The Ethernet card's page is opened first, so the tributary card's page is reached by
        // switching modules on the same page.
        final ViewPanel page = page(ComponentType2.ETHERNET_DATA_ACCESS_CARD, new String[] {"(8E1 = 16.384Mbps)"});
        // Unlike the other tests, this one does not wait for the tributary texts: the wait below
        // is the check.
        ModuleScreensTest.choose((ModuleSelector) program.find(page, "ModuleCombo"), "16xE1 Tributary - EXN-DAC-16E1");
        ProgramSession.waitUntil("E1 and its choices", new Callable() {
            public Object call() {
                // The combo is looked up again on every poll because the page's components change
                // with the module. ComponentFinder is called directly because the check already
                // runs on the event dispatch thread.
                JComboBox types = (JComboBox) ComponentFinder.find((Container) page.getComponent(), "TribTypeCombo");
                // Null is possible before the new module's components exist; more than one item
                // means the bus type choices have been read.
                return Boolean.valueOf(types != null && types.isShowing() && types.getItemCount() > 1
                    && "E1".equals(String.valueOf(types.getSelectedItem())));
            }
        });
    }

    @Test(timeout = 90000)
    public void ethernetCardShowsItsSettingsAndSendsCapacityModeAndPriority() throws Exception {
        final ViewPanel page = page(ComponentType2.ETHERNET_DATA_ACCESS_CARD,
            new String[] {"(8E1 = 16.384Mbps)", "(4E1 = 8.192Mbps)"});
        final SpinnerField channel2 = (SpinnerField) program.find(page, "channel2CapacitySpinner");
        final SpinnerField packetSize = (SpinnerField) program.find(page, "MaxPacketSizeSpinner");
        final JTable dot1p = (JTable) program.find(page, "AutoFillSelectionTable");
        // Column 3 of the port table holds the port's name.
        assertEquals("Port 1", ((JTable) program.find(page, "portTable")).getValueAt(0, 3));
        assertEquals("E1", String.valueOf(((JComboBox) program.find(page, "capacityTypeCombo")).getSelectedItem()));
        // compareTo is used rather than equals because BigDecimal.equals also compares scale, and
        // 1522 would not equal 1522.0.
        assertEquals(0, new BigDecimal(1522).compareTo((BigDecimal) packetSize.getValue()));
        assertEquals(Priority.LOW, dot1p.getValueAt(0, 1));
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                // Capacity 6 on channel 2 is checked below at object 446, instance 2.
                channel2.setValue(new BigDecimal(6));
                dot1p.setValueAt(Priority.HIGH, 0, 1);
                ((AbstractButton) program.find(page, "vlanModeRadio")).doClick();
            }
        });
        program.sendChanges();
        assertEquals(6, program.stored("slot4", 446, 2));
        // Masking with 0xffff keeps only the low 16 bits, so the stored value is compared as an
        // unsigned 16-bit number.
        assertEquals(64083, program.stored("slot4", 434, 0) & 0xffff);
        assertEquals(0x3f, program.stored("slot4", 450, 1));

        // A packet size above the card's maximum is not taken; the spinner tells its limits.
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                // The text is set straight into the spinner's field, not typed, and then toggle()
                // is called.
                packetSize.getTextField().setText("2000");
                packetSize.toggle();
            }
        });
        // The value stays 1522: 2000 is above the maximum of 1536 that the tooltip reports.
        assertEquals(0, new BigDecimal(1522).compareTo((BigDecimal) packetSize.getValue()));
        assertEquals("Minimum: 64  Maximum: 1536  Resolution: 1", packetSize.getToolTipText());
    }

    /**
     * From the main window, Ctrl+Alt+U, F9 the Ethernet card: a Max Packet Size typed lights Send
     * and is sent with F7 at once, the caret still in the spinner's field.
     */
    @Test(timeout = 90000)
    public void ethernetCardSendsAMaxPacketSizeTypedWithF7AtOnce() throws Exception {
        // A user chooses once the radio link's page is read.
        txPowerOnPlugIns();
        // The frame is the one that openMainWindow, called through txPowerOnPlugIns, set up with
        // its menus.
        final JRootPane window = program.frame.getRootPane();
        ModuleScreensTest.choose((ModuleSelector) ComponentFinder.find(window.getContentPane(), "ModuleCombo"),
            "8xE1,4xE1 Ethernet Tributary - EXN-DAC-ES");
        // An anonymous class can only capture final locals, so a one-element array carries the
        // found spinner out of the poll.
        final Component[] found = new Component[1];
        ProgramSession.waitUntil("Max Packet Size read", new Callable() {
            public Object call() {
                found[0] = ComponentFinder.find(window.getContentPane(), "MaxPacketSizeSpinner");
                // The check waits for the read value 1522 and a hidden glass pane, the same
                // condition txPowerOnPlugIns uses before typing.
                return Boolean.valueOf(found[0] != null && found[0].isShowing()
                    && "1522".equals(((SpinnerField) found[0]).getTextField().getText()) && !window.getGlassPane().isVisible());
            }
        });
        JTextField field = ((SpinnerField) found[0]).getTextField();
        // No Enter or Tab is typed, so the caret stays in the field with the edit not yet
        // committed.
        ProgramSession.typeOver(field, "1530");
        // Send must be enabled while the edit is still in the field, before F7 is pressed.
        assertTrue("Send on as the size is typed", Navigator.getInstance().getAction("FileCommitAll").isEnabled());
        // F7 is pressed on the field itself with no modifiers, not through sendChanges, so no
        // end-of-send event is awaited.
        NetworkingJobsTest.press(field, KeyEvent.VK_F7, 0);
        // The test polls the store instead: 1530 at object 610, instance 4.
        ProgramSession.waitUntil("the size stored", new Callable() {
            public Object call() {
                return Boolean.valueOf(program.stored("slot4", 610, 4) == 1530);
            }
        });
    }

    /** A line's name typed on the tributary card, then the Ethernet card chosen with F9: F7 sends the name. */
    @Test(timeout = 90000)
    public void aNameLeftInItsCellOnTheTributaryCardIsSentWithF7AfterF9() throws Exception {
        txPowerOnPlugIns();
        final JRootPane window = program.frame.getRootPane();
        final ModuleSelector selector = (ModuleSelector) ComponentFinder.find(window.getContentPane(), "ModuleCombo");
        ModuleScreensTest.choose(selector, "16xE1 Tributary - EXN-DAC-16E1");
        final JTable[] lines = new JTable[1];
        ProgramSession.waitUntil("the tributary lines", new Callable() {
            public Object call() {
                lines[0] = (JTable) ComponentFinder.find(window.getContentPane(), "AutoFillSelectionTable");
                // The glass pane check, as in the Ethernet test, keeps typing from starting while
                // the page is still being read.
                return Boolean.valueOf(lines[0] != null && lines[0].isShowing() && lines[0].getRowCount() == 16
                    && !window.getGlassPane().isVisible());
            }
        });
        // Double-clicking row 6, column 2 opens the name cell's editor; the name is typed and the
        // editor is left open.
        ProgramSession.typeOver(NetworkingJobsTest.doubleClick(lines[0], 6, 2), "Trib Seven");
        // The module is switched while the cell is still being edited.
        ModuleScreensTest.choose(selector, "8xE1,4xE1 Ethernet Tributary - EXN-DAC-ES");
        // F7 goes to the root pane, since the field that was edited is no longer on the page.
        NetworkingJobsTest.press(window, KeyEvent.VK_F7, 0);
        ProgramSession.waitUntil("the name sent", new Callable() {
            public Object call() {
                // Row 6 is instance 7 (row plus one), in the tributary card's context, not the
                // Ethernet card's.
                return Boolean.valueOf("Trib Seven".equals(new String(program.storedOctets("slot3", 101, 7))));
            }
        });
    }

    @Test(timeout = 90000)
    public void radioLinkShowsItsSettingsAndSendsTxPower() throws Exception {
        final ViewPanel page = page(ComponentType2.PROTECTED_LINK, new String[] {"16xE1", "28.000 MHz",
            "-25.0 to 35.0 dBm", "minimum 5.0 dBm, target fade margin 10.0 dB", "Low: 1008.000, 1200.000"});
        final JTextField power = (JTextField) program.find(page, "TxPowerField");
        final JTextField atpcMaximum = (JTextField) program.find(page, "AtpcMaxPowerField");
        // 17.0 is the power the page reads from the terminal.
        assertEquals("17.0", power.getText());
        assertFalse(program.find(page, "XpicCombo").isEnabled());
        // The trailing newline is Enter, which commits the field.
        ProgramSession.typeOver(power, "15.5\n");
        // 40 is above the 35.0 maximum of the range shown, so it is refused.
        ProgramSession.typeOver(atpcMaximum, "40\n");
        // The refused field's tooltip gives the value and the range.
        assertEquals("40 is outside -25.0 to 35.0", atpcMaximum.getToolTipText());
        // The field returns to its previous value, 17.0.
        assertEquals("17.0", atpcMaximum.getText());
        program.sendChanges();
        // The power is stored as ten times the value typed: 15.5 becomes 155.
        assertEquals(155, program.stored("slot1", 125, 0));
        // 170 is the unchanged 17.0, showing that the refused 40 was not sent.
        assertEquals(170, program.stored("slot1", 134, 0));
    }

    @Test(timeout = 90000)
    public void radioLinkTakesATxPowerTypedAndLeftWithTab() throws Exception {
        ViewPanel page = page(ComponentType2.PROTECTED_LINK, new String[] {"-25.0 to 35.0 dBm"});
        final JTextField power = (JTextField) program.find(page, "TxPowerField");
        // The trailing tab moves the focus on, which commits the field without Enter.
        ProgramSession.typeOver(power, "15.5\t");
        program.sendChanges();
        assertEquals(155, program.stored("slot1", 125, 0));
    }

    @Test(timeout = 90000)
    public void radioLinkSendsATxPowerAndAnAtpcMaximumTypedWithTheCaretStillInTheField() throws Exception {
        ViewPanel page = page(ComponentType2.PROTECTED_LINK, new String[] {"-25.0 to 35.0 dBm"});
        final JTextField power = (JTextField) program.find(page, "TxPowerField");
        final JTextField atpcMaximum = (JTextField) program.find(page, "AtpcMaxPowerField");
        // With nothing after the number, sendChanges must take the edit still held by the focused
        // field.
        ProgramSession.typeOver(power, "15.5");
        program.sendChanges();
        assertEquals(155, program.stored("slot1", 125, 0));
        ProgramSession.typeOver(atpcMaximum, "30");
        program.sendChanges();
        // 30 is stored as 300, again ten times the typed value.
        assertEquals(300, program.stored("slot1", 134, 0));
    }

    /**
     * From the main window, Ctrl+Alt+U: Tx Power typed, the Edit menu opened with a click and
     * closed with Escape, then 13.5 typed over it: the field shows what is typed and F7 sends it.
     */
    @Test(timeout = 90000)
    public void radioLinkSendsATxPowerTypedAfterTheEditMenuWasOpenedAndClosed() throws Exception {
        // The helper returns the field once the page has read 17.0 into it.
        JTextField power = txPowerOnPlugIns();
        final JRootPane window = program.frame.getRootPane();
        ProgramSession.typeOver(power, "14.5");
        // Menu index 1 is the second menu of the bar, the Edit menu.
        final JMenu edit = window.getJMenuBar().getMenu(1);
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                MainWindowTest.press(edit);
            }
        });
        // The menu opens on the event queue, so the test waits until its popup is visible.
        ProgramSession.waitUntil("the Edit menu open", new Callable() {
            public Object call() {
                return Boolean.valueOf(edit.isPopupMenuVisible());
            }
        });
        // Escape is pressed on the root pane to close the open menu.
        NetworkingJobsTest.press(window, KeyEvent.VK_ESCAPE, 0);
        ProgramSession.typeOver(power, "13.5");
        // The field must still accept typing after the menu has been opened and closed.
        assertEquals("13.5", power.getText());
        program.sendChanges();
        assertEquals(135, program.stored("slot1", 125, 0));
        // The text must survive the send, not be replaced by an older value.
        assertEquals("13.5", power.getText());
    }

    @Test(timeout = 90000)
    public void radioLinkKeepsAtpcOffOnceSent() throws Exception {
        ViewPanel page = page(ComponentType2.PROTECTED_LINK, new String[] {"minimum 5.0 dBm, target fade margin 10.0 dB"});
        final AbstractButton atpc = (AbstractButton) program.find(page, "AtpcBox");
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                // An assertion that fails inside onScreen reaches invokeAndWait as an exception
                // and is thrown again as an AssertionError, so the test still fails.
                assertTrue(atpc.isSelected());
                atpc.doClick();
            }
        });
        program.sendChanges();
        // restart closes the session and opens a new one that reads the terminal afresh, so the
        // box below shows the stored value, not the screen's own.
        program.restart();
        page = page(ComponentType2.PROTECTED_LINK, new String[] {"-25.0 to 35.0 dBm"});
        final AbstractButton again = (AbstractButton) program.find(page, "AtpcBox");
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                assertFalse(again.isSelected());
            }
        });
    }

    @Test(timeout = 90000)
    public void radioLinkKeepsTheAtpcLimitsReadWhileAtpcIsOff() throws Exception {
        // The terminal's value at object 131 is set before the page opens, so the page reads it as
        // its starting state.
        program.store("slot1", 131, 0, 2);
        ViewPanel page = page(ComponentType2.PROTECTED_LINK, new String[] {"-25.0 to 35.0 dBm"});
        assertEquals("17.0", ((JTextField) program.find(page, "AtpcMaxPowerField")).getText());
        ProgramSession.click(program.find(page, "AtpcBox"));
        // The minimum and fade margin text appears only after the click, once ATPC is on.
        program.awaitText(page, new String[] {"minimum 5.0 dBm, target fade margin 10.0 dB"});
        program.sendChanges();
        // After the click the send stores 1 at object 131.
        assertEquals(1, program.stored("slot1", 131, 0));
        // 170, 50 and 100 are ten times 17.0, 5.0 and 10.0, the limits read while ATPC was off,
        // sent unchanged.
        assertEquals(170, program.stored("slot1", 134, 0));
        assertEquals(50, program.stored("slot1", 135, 0));
        assertEquals(100, program.stored("slot1", 132, 0));
    }

    @Test(timeout = 90000)
    public void auxCardShowsItsPortsAndSendsANameAndAnAlarmCondition() throws Exception {
        final ViewPanel page = page(ComponentType2.AUXILIARY_CARD, new String[] {"Auxiliary Ports:", "9600"});
        final JComboBox layout = (JComboBox) program.find(page, "portLayoutCombo");
        final JTable ports = (JTable) program.find(page, "portTable");
        // Two tables are named portTable, so the alarm table is looked up within the
        // AlarmPortsPanel that holds the layout combo, not by program.find.
        final JTable alarms = (JTable) ComponentFinder.find((Container) SwingUtilities.getAncestorOfClass(
            AlarmPortsPanel.class, layout), "portTable");
        assertEquals("Input, Input, Output, Output", layout.getSelectedItem().toString());
        assertEquals("Modem", ports.getValueAt(0, 2));
        assertEquals("Door open", alarms.getValueAt(0, 1));
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                for (int port = 0; port < 3; port++) {
                    // The renderer is prepared for each cell to check what the function column
                    // shows for ports 0 to 2, not only the model's value.
                    JComboBox function = (JComboBox) ports.prepareRenderer(ports.getCellRenderer(port, 3), port, 3);
                    assertEquals("Data", String.valueOf(function.getSelectedItem()));
                }
            }
        });
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                ports.setValueAt("Modem A", 0, 2);
            }
        });
        // Port 4's condition (Open) clicked and left for port 3's, where Open is chosen.
        AlarmActionsScreenTest.click(alarms, alarms.getCellRect(3, 3, true));
        assertEquals("Open", String.valueOf(((JComboBox) alarms.getEditorComponent()).getSelectedItem()));
        // Clicking row 2 moves the editor to port 3, so the editor component is fetched again.
        AlarmActionsScreenTest.click(alarms, alarms.getCellRect(2, 3, true));
        final JComboBox condition = (JComboBox) alarms.getEditorComponent();
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                condition.setSelectedItem("Open");
            }
        });
        program.sendChanges();
        // Row 0's name is stored at instance 1.
        assertEquals("Modem A", new String(program.storedOctets("slot5", 284, 1)));
        // Rows 2 and 3 are instances 3 and 4; both are expected to hold 2.
        assertEquals(2, program.stored("slot5", 82, 3));
        assertEquals(2, program.stored("slot5", 82, 4));

        // A rate the port's format does not offer is shown in red.
        final LimitedTextField rate = ((EditableComboBox) program.find(page, "asyncRateCombo")).getEditorPanel();
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                rate.setTextWithOption("12345", false);
                // Focus loss is called directly instead of moving the focus away.
                rate.onFocusLost();
            }
        });
        assertEquals(java.awt.Color.RED, rate.getForeground());
    }

    @Test(timeout = 90000)
    public void auxCardSendsAnOfferedRateTypedAndNotOneThatIsNotOffered() throws Exception {
        ViewPanel page = page(ComponentType2.AUXILIARY_CARD, new String[] {"Auxiliary Ports:", "9600"});
        final LimitedTextField rate = ((EditableComboBox) program.find(page, "asyncRateCombo")).getEditorPanel();
        ProgramSession.typeOver(rate, "12000");
        assertEquals(java.awt.Color.RED, rate.getForeground());
        // An unoffered rate marks nothing dirty, so a sendChanges here would time out waiting for
        // Send.
        assertFalse("nothing to send", program.manager.isDirty());
        ProgramSession.typeOver(rate, "19200");
        program.sendChanges();
        // The offered rate 19200 is stored at instance 1.
        assertEquals(19200, program.stored("slot5", 289, 1));
    }

    @Test(timeout = 90000)
    public void sdhMultiplexerShowsItsStmSettingsAndSendsTheDegradeThreshold() throws Exception {
        final ViewPanel page = page(ComponentType2.MULTIPLEXED_TRIBUTARY,
            new String[] {"EXN-DAC-155OM", "Short Range"});
        final JComboBox threshold = (JComboBox) program.find(page, "DegradeThresholdCombo");
        assertEquals("Optical", String.valueOf(((JComboBox) program.find(page, "StmMediaCombo")).getSelectedItem()));
        assertEquals("1E-6", threshold.getSelectedItem());
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                threshold.setSelectedItem("1E-7");
            }
        });
        program.sendChanges();
        // The new threshold is checked at object 542, instance 0, as 10.
        assertEquals(10, program.stored("slot8", 542, 0));
    }

    /**
     * From the start, Ctrl+Alt+U in the main window: the radio link's Tx Power field, once its page
     * is read.
     */
    private JTextField txPowerOnPlugIns() throws InterruptedException {
        // openMainWindow returns once the frame's title ends with "System Summary".
        program.openMainWindow();
        final JRootPane window = program.frame.getRootPane();
        // Ctrl+Alt+U is pressed on the root pane to open the Plug-ins page.
        NetworkingJobsTest.press(window, KeyEvent.VK_U, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
        final JTextField[] power = new JTextField[1];
        ProgramSession.waitUntil("Tx Power read", new Callable() {
            public Object call() {
                power[0] = (JTextField) ComponentFinder.find(window.getContentPane(), "TxPowerField");
                // 17.0 in the field shows that the radio link's page has read the terminal.
                return Boolean.valueOf(power[0] != null && "17.0".equals(power[0].getText())
                    && !window.getGlassPane().isVisible());
            }
        });
        return power[0];
    }

    /** The Plug-ins page of the first module of the type (a card in a link: the link), once it shows the texts. */
    private ViewPanel page(ComponentType2 type, String[] texts) throws InterruptedException {
        // module() polls the terminal's modules up to 300 times, 100 ms apart, and the screen is
        // returned once its parts are ready.
        ViewPanel page = program.show("ConfEditPlugins", program.module(type, 0));
        // awaitText fails after about 30 seconds and names the texts it found.
        program.awaitText(page, texts);
        return page;
    }
}
