package unnamed;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * On/off pair of toggle buttons with an optional leading label. Every button click notifies the
 * RangeSelectionListeners.
 */
public class OnOffPanel
    extends JPanel
    implements StateToggle
{

    // instance fields

    private final JToggleButton onButton = new JToggleButton();
    private final JToggleButton offButton = new JToggleButton();
    private final JLabel textLabel = new JLabel();

    // public methods

    /**
     * Creates a new OnOffPanel object.
     */
    public OnOffPanel()
    {
        onButton.setText("On");
        onButton.setFont(Fonts.getButtonFont());
        offButton.setText("Off");
        offButton.setFont(Fonts.getButtonFont());
        onButton.setName("onButton");
        offButton.setName("offButton");
        textLabel.setName("textLabel");
        textLabel.setLabelFor(onButton);
        onButton.setMargin(new Insets(1, 3, 1, 3));
        offButton.setMargin(new Insets(1, 3, 1, 3));

        // The group keeps the two buttons mutually exclusive, so isOn only needs to check
        // onButton.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(onButton);
        buttonGroup.add(offButton);

        // Starts off, so isOn is false until changed.
        offButton.setSelected(true);

        onButton.setIcon(IconLoader.loadIcon(this, "led_panel_off.gif"));
        // The LED icon on the on button follows its selected state.
        onButton.setSelectedIcon(IconLoader.loadIcon(this, "led_panel_on.gif"));
        onButton.setHorizontalTextPosition(SwingConstants.TRAILING);

        ActionListener o = new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {
                notifyListeners();
            }
        };

        // Fires on every click, including a click on the button already selected.
        onButton.addActionListener(o);
        offButton.addActionListener(o);
        textLabel.setFont(new Font("Dialog", 0, 12));

        setLayout(new GridBagLayout());
        // The label takes all extra width (weight 1.0). Column 1 is left empty, and the buttons
        // sit in columns 2 and 3.
        add(textLabel, new GridBagConstraints(
            0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 12), 0, 0));
        add(onButton, new GridBagConstraints(
            2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(offButton, new GridBagConstraints(
            3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(0, 1, 0, 0), 0, 0));
        // Focus given to the panel passes to the button not currently selected.
        addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent e)
            {
                if (isOn()) {
                    offButton.requestFocusInWindow();
                } else {
                    onButton.requestFocusInWindow();
                }
            }
        });
        // The label starts hidden until text is set.
        setText(null);
    }

    /**
     * Implement interface: StateToggle
     * @param s as new state to be set. true if on, else off
     */
    public void setOn( final boolean s)
    {
        // setSelected fires no ActionEvent, so a state set from code does not notify listeners.
        if (s) {
            onButton.setSelected(true);
        } else {
            offButton.setSelected(true);
        }
    }

    /**
     * @returns true is state is on, else off
     */
    public boolean isOn()
    {
        return onButton.isSelected();
    }

    /**
     * @param text to be applied
     */
    public void setText( final String text)
    {
        textLabel.setText(text);
        // Only null hides the label; an empty string keeps it visible.
        textLabel.setVisible(text != null);
    }

    /**************************************************************************
     * Set the text to be displayed as a tool tip on the component by delegation to inner labels and buttons.
     *
     * 
     * the tip text to display or null if no tip is to be displayed
     * @see JComponent#getToolTipText()
     * @see JComponent#setToolTipText(java.lang.String)
     */
    public void setToolTipText( final String tip)
    {
        super.setToolTipText(tip);
        textLabel.setToolTipText(tip);
        onButton.setToolTipText(tip);
        offButton.setToolTipText(tip);
    }

    /**************************************************************************
     * Overriden to propogate state to subcomponents.
     *
     * param enable
     *            The enabled state
     * @see JComponent#setEnabled(boolean)
     */
    public void setEnabled( final boolean enable)
    {
        super.setEnabled(enable);

        textLabel.setEnabled(enable);
        onButton.setEnabled(enable);
        offButton.setEnabled(enable);
    }

    /**
     * @param listener to be added
     */
    public synchronized void addStateListener(RangeSelectionListener listener)
    {
        listenerList.add(RangeSelectionListener.class, listener);
    }

    public void toggle()
    {
    }

    // private methods

    /**
     * notify listeners: on value change outbound.
     */
    private void fireStateChanged()
    {
        Object[] listeners = listenerList.getListenerList();

        RangeEvent e = new RangeEvent(this);

        // EventListenerList stores (class, listener) pairs. Walking backwards notifies the most
        // recently added listener first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == RangeSelectionListener.class) {
                ((RangeSelectionListener)listeners[i + 1]).onRangeChanged(e);

            }
        }
    }

    /**
     * notify on/off state change.
     */
    private void notifyListeners()
    {
        fireStateChanged();
    }
}
