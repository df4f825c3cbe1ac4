package unnamed;

import static org.junit.Assert.*;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;

/**
 * J5 Information: the screen shows the terminal's names, type, contact, grid and described notes,
 * also after F5 at the start; an edited name is sent with F7, cut to the terminal's limit that the
 * field's tip names.
 */
public class InformationScreenTest {
    @Rule
    public final ProgramSession program = new ProgramSession("127.0.10.2");

    @Test(timeout = 60000)
    public void showsTheTerminalsInformationAndSendsAnEditedName() throws Exception {
        ViewPanel screen = program.show("ConfEditInformation", null);
        assertEquals("Hilltop", text(screen, "SiteNameText"));
        assertEquals("NOC +1 555 0100", text(screen, "ContactText"));
        assertEquals("45.5017N 73.5673W", text(screen, "SiteGridText"));
        assertEquals("Key at the gate house", text(screen, "NotesText1"));
        assertEquals("Mains with 48 V battery backup", text(screen, "NotesText2"));
        assertEquals("Power (2):", ((JLabel) program.find(screen, "NotesLabel2")).getText());
        // The first two notes fields show values while the third stays hidden; only visibility is
        // checked, not its text.
        assertFalse(program.find(screen, "NotesText3").isVisible());

        final LimitedTextField name = (LimitedTextField) program.find(screen, "TerminalNameText");
        assertEquals("Hilltop INUe", name.getText());
        // The setter and the focus loss run on the event thread, so the field takes the edit the
        // way it would when a user leaves it.
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                name.setTextWithOption("Hilltop North Relay Station And Beyond", false);
                name.onFocusLost();
            }
        });
        // The tip names the limit that the stored value obeys: the 38-character text is cut to its
        // first 32 characters, "Hilltop North Relay Station And " with its trailing space.
        assertEquals("Maximum 32 characters.", name.getToolTipText());
        program.sendChanges();
        assertEquals("Hilltop North Relay Station And ", new String(program.storedOctets("terminal", 87, 0)));
    }

    @Test(timeout = 60000)
    public void showsNameSiteAndTypeAfterARefreshAtTheStart() throws Exception {
        program.home();
        // The refresh is done from the start screen before Information has been shown, so the
        // screen's values come from that read.
        program.refresh();
        program.awaitText(program.show("ConfEditInformation", null),
            new String[] {"Hilltop INUe", "Hilltop", "Intelligent Node Unit - Expanded (INUe)"});
    }

    @Test(timeout = 60000)
    public void aSiteNameTypedIsSentWithTheCaretStillInTheField() throws Exception {
        ViewPanel screen = program.show("ConfEditInformation", null);
        program.awaitText(screen, new String[] {"Hilltop"});
        // Typing appends to the existing "Hilltop", so the stored value is "Hilltop North" and not
        // " North" alone.
        ProgramSession.type(program.find(screen, "SiteNameText"), " North");
        program.sendChanges();
        assertEquals("Hilltop North", new String(program.storedOctets("terminal", 86, 0)));
    }

    @Test(timeout = 60000)
    public void aContactTypedIsSentWithTheCaretStillInTheArea() throws Exception {
        ViewPanel screen = program.show("ConfEditInformation", null);
        program.awaitText(screen, new String[] {"NOC +1 555 0100"});
        final JTextComponent contact = (JTextComponent) program.find(screen, "ContactText");
        // typeOver replaces the whole contact text, unlike type, so none of the old "NOC +1 555
        // 0100" remains.
        ProgramSession.typeOver(contact, "Ops desk 7");
        program.sendChanges();
        assertEquals("Ops desk 7", new String(program.storedOctets("terminal", 88, 0)));
    }

    /**
     * Casts the named component to a text component; a component of another kind fails with
     * ClassCastException.
     */
    private String text(ViewPanel screen, String name) {
        return ((JTextComponent) program.find(screen, name)).getText();
    }
}
