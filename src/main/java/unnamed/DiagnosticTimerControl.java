/*
 * Swing control for a diagnostic timeout: it shows the state last reported through setCommitted
 * and lets the user build a new one before it is sent. Three snapshots are kept: committedState
 * from setCommitted, currentState built by applyTimeout or startTimer from a StatusProbe reading,
 * and lastNotified, which tracks what state listeners last heard. The active flag chooses which of
 * the first two getState and the panel show; turnOn adopts the edit as committed, and deactivate
 * drops back to the committed one. After each change refreshState notifies state listeners only on
 * a real difference, TimerPanel redraws, and edits also call fireChanged for Lifecycle listeners.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DiagnosticTimerControl implements DiagnosticControl  {

    /**
     * Lifecycle listeners hear of every edit through fireChanged; state listeners hear only when
     * the shown snapshot changes.
     */
    private final Set listeners = new HashSet();
    private final Set stateListeners = new HashSet();

    private final Resources context;
    /**
     * Built with this control so it can reach it; the constructor registers it with the registry.
     */
    private final TimerCallback timerCallback = new TimerCallback(this);

    // state
    private boolean active = false;
    private final TimerPanel view;

    // pointed to current query
    private StatusSnapshot currentState = StatusSnapshot.UNKNOWN;
    // most recently committed
    private StatusSnapshot committedState = StatusSnapshot.UNKNOWN;
    // most recently notified
    private StatusSnapshot lastNotified = StatusSnapshot.UNKNOWN;

    /**
     * applyTimeout compares against this by identity, so only this exact object counts as the off
     * choice.
     */
    private Object offValue;
    
    public DiagnosticTimerControl(ProbeRegistry registry, Resources context, Object[] states, Object offValue) {
        Preconditions.checkNotNull(registry, context, states, offValue);
        this.context = context;
        this.offValue = offValue;
        // The view is built before register, so any state delivered during registration already
        // has a panel to redraw.
        this.view = new TimerPanel(states, this.offValue);
        registry.register(timerCallback, this.context);
    }

    public static DiagnosticTimerControl create(ProbeRegistry registry, Resources resources) {
        // Default setup with the single choice OFF_CHOICE, so the selector offers [OFF_CHOICE,
        // OFF_VALUE].
        return new DiagnosticTimerControl(registry, resources, new Object[]{StatusSnapshot.OFF_CHOICE}, StatusSnapshot.OFF_VALUE);
    }

    public Component getComponent() {
        return view;
    }

    public synchronized boolean isActive() {
        return active;
    }

    private synchronized void setActive(boolean active) {
        this.active = active;
    }

    /**
     * With active false, getState and the panel fall back to committedState, and state listeners
     * hear of it if it differs.
     */
    public void deactivate() {
        setActive(false);
        refreshState();
        view.refreshPanel();
    }

    /**
     * Adopts the edit as committedState, ends editing and hides the user-time cards; it calls
     * neither refreshState nor fireChanged.
     */
    public synchronized void turnOn() {
        committedState = currentState;
        setActive(false);
        view.hideCards();
    }

    public void addListener(Lifecycle l) {
        // Null is ignored, and the HashSet keeps each listener once.
        if (l == null) {
            return;
        }
        listeners.add(l);
    }

    public void fireChanged() {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            Lifecycle l = (Lifecycle)it.next();
            l.onChange(this);
        }
    }

    public void turnOff() {
        applyTimeout(offValue);
    }

    /**
     * Builds a new edit for the chosen selector value. Any value other than offValue needs a fresh
     * probe reading; offValue builds a snapshot with reading 0 and needs no probe. For example,
     * choosing OFF_VALUE sets currentState to a snapshot of 0 and OFF_VALUE, marks the control
     * active and notifies.
     */
    private void applyTimeout(Object timeoutValue) {
        if (timeoutValue != offValue) {
            // Saved so that a failed reading leaves editing as it was.
            boolean lastActive = active;
            try {
                setActive(true);
                StatusProbe probe = new StatusProbe();
                try {
                    currentState = new StatusSnapshot(context, probe.readNext(), timeoutValue);
                } finally {
                    // The probe is closed even when readNext throws, before the exception reaches
                    // the catch.
                    probe.close();
                }
            } catch (ProbeException pe) {
                // On a failed reading the edit is left unchanged and no listener is told.
                setActive(lastActive);
                view.refreshPanel();
                return;
            }

        } else {
            currentState = new StatusSnapshot(context, 0, offValue);
            setActive(true);
        }
        refreshState();
        view.refreshPanel();
        fireChanged();
    }

    /**
     * Runs when the extend button is clicked: it takes a new readValue reading and keeps the
     * current choice, so only the reading part of the edit changes. On ProbeException the panel
     * just redraws.
     */
    private void startTimer() {
        try {
            StatusProbe probe = new StatusProbe();
            try {
                currentState = new StatusSnapshot(context, probe.readValue(), currentState.getStateValue());
            } finally {
                probe.close();
            }
        } catch (ProbeException pe) {
            view.refreshPanel();
            return;
        }
        setActive(true);
        refreshState();
        view.refreshPanel();
        fireChanged();
    }

    private void refreshState() {
        // Picks the shown snapshot the same way getState does; lastNotified starts as UNKNOWN.
        StatusSnapshot nextState = isActive() ? currentState : committedState;
        if (!nextState.sameAs(lastNotified)) {
            lastNotified = nextState;
            notifyStateListeners();
        }
    }

    public boolean isOn() {
        if (isActive()) {
            return currentState.isOff();
        }
        return committedState.isOff();
    }

    public void addStateListener(StateChangeListener l) {
        stateListeners.add(l);
    }

    private void notifyStateListeners() {
        Iterator it = stateListeners.iterator();
        while (it.hasNext()) {
            StateChangeListener l = (StateChangeListener)it.next();
            l.onChanged();
        }
    }

    public StatusSnapshot getState() {
        if (isActive()) {
            return currentState;
        } else {
            return committedState;
        }
    }

    public void setTimerLabels(String[] labels) {
        view.setLabels(labels);
    }

    /**
     * Static bridge through which TimerCallback hands in the state read from the terminal. It
     * becomes the committed state; an edit in progress is kept.
     */
    public static void setCommitted(DiagnosticTimerControl control, int value, Object state) {
        // Only the assignment holds the lock; the refresh and redraw run after the lock is
        // released.
        synchronized (control) {
            control.committedState = new StatusSnapshot(control.context, value, state);
        }
        control.refreshState();
        control.view.refreshPanel();
    }

    /**
     * Holds the state selector, a time-remaining line drawn from committedState, and a card area
     * for the edit: a clickable button for timed or always-on choices, a plain label for off.
     */
    class TimerPanel extends DisableablePanel implements RangeSelectionListener {

        // styles
        private final Color secondaryColor = ThemeColors.getColor("SecondaryOne");
        /**
         * valueColor marks known values; secondaryColor marks the "Reading..." placeholder.
         */
        private final Color valueColor = ThemeColors.getColor("LiveDataValues");

        // contents
        private final JButton extendButton = new JButton();
        private final JLabel userTimeLabel = new JLabel();
        private final JLabel timeRemainingLabel = new JLabel();
        private final StateSelector onOffButton;

        // images
        private final ImageIcon clockIcon = IconLoader.loadIcon(this, "counterclock14.gif");
        /**
         * The clock marks timed states and the warning marks always-on; saveIcon sits on both
         * user-time components.
         */
        private final ImageIcon warningIcon = IconLoader.loadIcon(this, "warning14.gif");
        private final ImageIcon saveIcon = IconLoader.loadIcon(this, "save_ready14.gif");

        private JPanel cardPanel;
        private CardLayout cardLayout;

        private TimerPanel(Object[] timeoutValues, Object offValue) {

            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // offValue is appended last; for example [OFF_CHOICE] becomes [OFF_CHOICE, OFF_VALUE].
            List stateValues = new ArrayList(Arrays.asList(timeoutValues));
            stateValues.add(offValue);

            this.onOffButton = new StateSelector(stateValues);
            this.onOffButton.setName("onOffButton");
            this.onOffButton.addStateListener(this);

            timeRemainingLabel.setName("timeRemainingLabel");
            timeRemainingLabel.setFont(Fonts.getDefaultFont());
            timeRemainingLabel.setBorder(BorderFactory.createEmptyBorder(1, 4, 0, 4));
            timeRemainingLabel.setForeground(valueColor);

            extendButton.setName("userTimeButton");
            extendButton.setIcon(saveIcon);
            extendButton.setFont(Fonts.getDefaultFont());
            extendButton.setHorizontalAlignment(SwingConstants.LEFT);
            extendButton.setMargin(new Insets(0, 0, 0, 0));

            userTimeLabel.setIcon(saveIcon);
            userTimeLabel.setName("userTimeLabel");
            userTimeLabel.setFont(Fonts.getDefaultFont());
            userTimeLabel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));

            cardPanel = new DisableablePanel();
            cardLayout = new CardLayout();
            cardPanel.setLayout(cardLayout);
            // updateUserTime switches between these cards by the names "button" and "label".
            cardPanel.add(extendButton, "button");
            cardPanel.add(userTimeLabel, "label");

            setName("timerView");
            setLayout(new GridBagLayout());
            setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(0, 4, 4, 4)));

            // The selector fills column 0 across three rows; column 1 stacks the time-remaining
            // line over the card area, with spacers padding out the minimum size.
            add(this.onOffButton, new GridBagConstraints(0, 0, 1, 3, 0, 0,
                GridBagConstraints.SOUTHWEST, 0, new Insets(0, 0, 0, 2), 0, 4));

            // Shares cell (1,0) with the time-remaining label and adds 20 pixels of internal
            // height.
            add(new Spacer(), new GridBagConstraints(1, 0, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 0, 0), 0, 20));

            add(timeRemainingLabel, new GridBagConstraints(1, 0, 1, 1,
                0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

            add(cardPanel, new GridBagConstraints(1, 1, 1, 1,
                0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

            // Adds 84 pixels of internal width, widening column 1.
            add(new Spacer(), new GridBagConstraints(1, 2, 1, 2, 0, 0,
                GridBagConstraints.EAST, 0, new Insets(0, 0, 0, 0), 84, 0));

            // Adds 42 pixels of internal height in column 2, beside all three rows.
            add(new Spacer(), new GridBagConstraints(2, 0, 1, 3, 0, 0,
                GridBagConstraints.WEST, 0, new Insets(0, 0, 0, 0), 0, 42));

            addFocusListener(new TimerFocusListener(this));
            // A click takes a fresh reading for the current choice through startTimer.
            extendButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    startTimer();
                }
            });

            // On first draw committedState is UNKNOWN and active is false, so "Reading..." shows
            // and the cards stay hidden.
            refreshPanel();
        }

        public void refreshPanel()  {
            // Detaches this panel while updating, so the setState in updateToggle cannot reach
            // onRangeChanged and start applyTimeout again.
            onOffButton.removeStateListener(this);
            updateToggle();
            updateUserTime();
            updateTimeRemaining();
            onOffButton.addStateListener(this);
        }

        private void updateTimeRemaining() {
            // UNKNOWN is matched by identity, so only that placeholder shows "Reading...".
            if (committedState ==
                    StatusSnapshot.UNKNOWN) {
                timeRemainingLabel.setVisible(true);
                timeRemainingLabel.setText("Reading...");
                timeRemainingLabel.setToolTipText("Reading the state of the diagnostic control." +
                        "  (Usually takes 5 seconds).");
                timeRemainingLabel.setIcon(null);
                timeRemainingLabel.setForeground(secondaryColor);
                return;
            } else {
                timeRemainingLabel.setForeground(valueColor);
            }
            // Off hides the line. Other states show their description, and a timed state's tooltip
            // is its getTimeout text followed by " remaining.".
            if (committedState.isOff()) {
                timeRemainingLabel.setVisible(false);
            } else {
                timeRemainingLabel.setVisible(true);
                timeRemainingLabel.setText(
                        committedState.describe());
                timeRemainingLabel.setIcon(committedState.isAlwaysOn() ? warningIcon : clockIcon);
                if (committedState.isAlwaysOn()) {
                    timeRemainingLabel.setToolTipText("Always on (must be manually turned off).");
                } else {
                    timeRemainingLabel.setToolTipText(
                            new StringBuffer().append(committedState.getTimeout())
                    .append(" remaining.").toString());
                }
            }
        }

        private void updateUserTime() {
            // The cards show only during an edit with a known currentState; after deactivate or
            // turnOn they are hidden.
            if (!DiagnosticTimerControl.this.isActive() || currentState == StatusSnapshot.UNKNOWN) {
                cardPanel.setVisible(false);
                return;
            }
            cardPanel.setVisible(true);
            StatusSnapshot statusValue = currentState;
            // Off gets the plain label because there is no timeout to extend; other states get the
            // button that calls startTimer.
            if (statusValue.isOff()) {
                cardLayout.show(cardPanel, "label");
                userTimeLabel.setText(statusValue.describe());
                userTimeLabel.setToolTipText("Send will set this to off.");
            } else {
                cardLayout.show(cardPanel, "button");
                extendButton.setText(statusValue.describe());
                if (statusValue.isAlwaysOn()) {
                    extendButton.setToolTipText("Send will set this to always on (must be manually turned off)." +
                    "  Click to modify.");
                } else {
                    extendButton.setToolTipText(
                            new StringBuffer().append("Send will set the time out to ")
                    .append(statusValue.getTimeout()).append(".")
                    .append("  Click to modify.").toString());
                }
            }
        }

        private void updateToggle() {
            // Follows getState, so it shows the edit while active and the committed value
            // otherwise; any off snapshot maps to offValue to match that selector entry, and
            // UNKNOWN leaves the selector untouched.
            StatusSnapshot sv = DiagnosticTimerControl.this.getState();
            if (sv != StatusSnapshot.UNKNOWN) {
                this.onOffButton.setState(sv.isOff() ? offValue : sv.getStateValue());
            }
        }

        /**
         * Runs when the selector changes outside refreshPanel and turns the selected state into a
         * new edit.
         */
        public void onRangeChanged(RangeEvent e) {
            applyTimeout(this.onOffButton.getSelectedState());
        }

        /**
         * Hides the cards without a full redraw; the next refreshPanel sets their visibility again
         * through updateUserTime.
         */
        public void hideCards() {
            cardPanel.setVisible(false);
        }

        public void setLabels(String[] labels) {
            onOffButton.setLabels(labels);
        }
    }
}
