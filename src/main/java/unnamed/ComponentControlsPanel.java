package unnamed;

/**
 * System Controls of an Ethernet data access card. None of the card's parts drives a diagnostic
 * control (port loopback, port reset or MAC flush), so the screen says so in place of the controls.
 */
public class ComponentControlsPanel extends LabeledIconPanel {

    public ComponentControlsPanel() {
        super("The Ethernet module has no diagnostic controls in this program.  Please select another module.",
                "information24.gif");
    }
}
