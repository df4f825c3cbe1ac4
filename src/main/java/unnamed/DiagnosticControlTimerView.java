/*
 * Shows one on/off button kept in step with a Switchable2 timer in both directions. A change event
 * from the timer copies isEnabled onto the button, and a state change on the button sets the
 * timer's enabled flag. Focus given to the panel is passed on to the button.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

public class DiagnosticControlTimerView extends DisableablePanel {
    private OnOffPanel onOffButton;
    private Switchable2 timer;

    public DiagnosticControlTimerView(Switchable2 timer) {
        this.onOffButton = new OnOffPanel();

        this.timer = timer;
        this.timer.addChangeListener(new SwitchListener() {
            public void onChanged(SwitchEvent event) {
                refreshButton();
            }
        });

        onOffButton.setName("onOffButton");
        // Sets the starting position from the timer; later timer changes reach the button through
        // refreshButton.
        onOffButton.setOn(this.timer.isEnabled());

        onOffButton.addStateListener(new RangeSelectionListener() {
            public void onRangeChanged(RangeEvent event) {
                toggleTimer();
            }
        });

        setLayout(new GridBagLayout());
        add(onOffButton, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        String info = DiagnosticReport.render(this);
        onOffButton.setToolTipText(info);

        this.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent event) {
                // Focus that reaches the panel is handed to the button, so keyboard input goes to
                // the only control.
                onOffButton.requestFocusInWindow();
            }
        });

        setName("diagnosticControlTimerView");
    }

    private void refreshButton() {
        onOffButton.setOn(timer.isEnabled());
    }
    private void toggleTimer() {
        timer.setEnabled(onOffButton.isOn());
    }
}
