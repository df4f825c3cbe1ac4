package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;

import org.junit.Test;

/**
 * J5 Information: the screen shows the terminal's name, site, type, contact, grid and described
 * notes, and writes an edit back to its model.
 */
public class InformationScreenTest {

    private final DeviceIdentity identity = new DeviceIdentity("identity", context("Identity"));
    private final ContactInfo contact = new ContactInfo("contact", context("Contact"));
    private final ConcreteLocationContainer terminal = new ConcreteLocationContainer("terminal", context("Terminal"));
    private final InformationConfigPanel panel = new InformationConfigPanel();

    private static NamedSource context(String title) {
        return new NamedContext(title, new EmptyNodeListener());
    }

    private void bindAndLoad() {
        PropertyKey[] keys = panel.getItems();
        BindingMap map = new BindingMap();
        map.put(keys[0], null, identity);
        map.put(keys[1], null, contact);
        map.put(keys[2], null, terminal);
        panel.addBindings(map);
        terminal.reportEvent(TerminalType.INU_TYPE);
        identity.run();
        contact.run();
        terminal.run();
    }

    private LimitedTextField field(String name) {
        return (LimitedTextField) ComponentFinder.find(panel, name);
    }

    @Test
    public void showsTheModelsAndOnlyDescribedNotes() {
        contact.setDescriptionEditable(true);
        contact.setDescription(2, "Access");
        bindAndLoad();

        assertEquals("Name", field("TerminalNameText").getText());
        assertEquals("Site", field("SiteNameText").getText());
        assertEquals(TerminalType.INU_TYPE.getDescription(), field("TerminalTypeText").getText());
        assertEquals("95 LAT 20 LONGD", field("SiteGridText").getText());
        assertTrue(field("TerminalNameText").isEnabled());
        // Only line 2 has a description; it is the first visible note, numbered (1).
        assertFalse(field("NotesText1").isVisible());
        assertTrue(field("NotesText3").isVisible());
        assertEquals("Note 3", field("NotesText3").getText());
        assertEquals("Access (1):", ((JLabel) ComponentFinder.find(panel, "NotesLabel3")).getText());
    }

    @Test
    public void editsGoBackToTheirModels() {
        contact.setDescriptionEditable(true);
        contact.setDescription(0, "Access");
        bindAndLoad();

        LimitedTextField name = field("TerminalNameText");
        name.setTextWithOption("Hilltop", false);
        name.onFocusLost();
        LimitedTextField note = field("NotesText1");
        note.setTextWithOption("Gate code 4711", false);
        note.onFocusLost();

        assertEquals("Hilltop", identity.getText());
        assertEquals("Gate code 4711", contact.getLabel(0));
    }
}
