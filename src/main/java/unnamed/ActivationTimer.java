/*
 * Holds one module's last known status and a one-shot Swing timer of SoftwareLoadPanel.timeout
 * milliseconds. When the timer fires, it marks itself finished and sends the owning panel an event
 * so the panel redraws without the held state. start arms only a timer that is neither running nor
 * already fired. setState stops the timer and clears finished, so a later start begins a fresh
 * wait.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class ActivationTimer {
    private StatusValue state;
    private boolean finished;
    private final Timer timer;
    private final SoftwareLoadPanel owner;

    public ActivationTimer(SoftwareLoadPanel panel, StatusValue initial) {
        owner = panel;
        state = initial;

        timer = new Timer(SoftwareLoadPanel.timeout,
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        finished = true;
                        owner.handleEvent(new NamedValueEvent(ActivationTimer.this,
                                "LastState"));
                    }
                });

        // The timer fires once; without this the panel would get a new event every timeout period.
        timer.setRepeats(false);
    }

    public void start() {
        if (timer.isRunning() || finished) {
            return;
        }

        timer.start();
    }

    public StatusValue getState() {
        return state;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setState(StatusValue state) {
        this.finished = false;
        this.timer.stop();
        this.state = state;
    }
}
