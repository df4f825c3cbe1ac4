/*
 * Displays and edits the clock source configuration held in a bound SelectableTable. A protection
 * box shows whether protection is available, which card (NCC or NPC) is the current source, and a
 * switch count. A locking box offers three radio buttons to lock the source. bind must run first,
 * because it stores the table that the change and click handlers read. Property changes arrive
 * through onChange, which recomputes enablement and, for changes from the table, copies its state
 * into the labels, the count field and the radio selection, while radio clicks write a StatusLevel
 * selection back into the table.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Shows configuration for clock source by allowing for locking to manually selected clock source
 */
public class ClockSourcePanel extends ConfigurablePanel
{   
    //Property
    private SelectableTable clockSource;
    /**
     * The single property this panel binds: getItems exposes it through keys, and bind uses it to
     * look up the table.
     */
    private static final PropertyKey clockSourceKey = new PropertyKey(CertificateKeys.COMBO,BindingTypes.STANDARD);
    private static final PropertyKey[] keys = {clockSourceKey};
    //UI objects
    private final ValidityGroup lockGroup = new ValidityGroup();
    /**
     * Controls are split into two validity groups so the protection controls can be enabled while
     * the locking controls stay disabled (see updateEnablement).
     */
    private final ValidityGroup protectionGroup = new ValidityGroup();
    private final JPanel topFiller = new JPanel();
    private final JPanel bottomFiller = new JPanel();
    private final JPanel protectionPanel = new JPanel();
    private final JPanel lockingPanel = new JPanel();
    private final JLabel protectionLabel = new JLabel();
    private final JLabel currentSourceLabel = new JLabel();
    private final JLabel nccStatusLabel = new JLabel();
    private final JLabel npcStatusLabel = new JLabel();
    private final JLabel switchCountLabel = new JLabel();
    private final JTextField switchCountField = new JTextField();
    private final JLabel lockSourceLabel = new JLabel();
    private final JRadioButton autoRadio = new JRadioButton();
    private final JRadioButton nccRadio = new JRadioButton();
    private final JRadioButton npcRadio = new JRadioButton();
    private final ButtonGroup radioGroup = new ButtonGroup();
    private final JPanel trailingPanel = new JPanel();
    private final JLabel protectionStatus = new JLabel();
    
    //Icons
    private final ImageIcon liveIcon = IconLoader.loadIcon(this,"led_panel_live.gif");
    /**
     * offIcon is the starting icon for both card labels, and refreshFromSource swaps in liveIcon
     * for the card that is the current source.
     */
    private final ImageIcon offIcon = IconLoader.loadIcon(this,"led_panel_off.gif");
		
    public ClockSourcePanel()
    {        
        buildUi();
    }
    
    private void buildUi()
    {
        protectionGroup.add(protectionLabel);
        protectionGroup.add(protectionStatus);
        lockGroup.add(currentSourceLabel);
        lockGroup.add(nccStatusLabel);
        lockGroup.add(npcStatusLabel);
        lockGroup.add(switchCountLabel);
        lockGroup.add(switchCountField);
        lockGroup.add(lockSourceLabel);
        lockGroup.add(autoRadio);
        lockGroup.add(nccRadio);
        lockGroup.add(npcRadio);
        
        // Both groups start disabled, and updateEnablement turns them on once the bound table
        // reports it is ready.
        lockGroup.setGroupEnabled(false);
        protectionGroup.setGroupEnabled(false);
        
        protectionPanel.setLayout(new GridBagLayout());
        protectionPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Clock Source Protection"),
                BorderFactory.createEmptyBorder(6, 12, 6, 12)));
        
        lockingPanel.setLayout(new GridBagLayout());
        lockingPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Clock Source Locking"),
                BorderFactory.createEmptyBorder(6, 12, 6, 12)));
        
        protectionLabel.setText("Protection Status:");
        
        // Starts in the unavailable state, which refreshFromSource replaces once the table is
        // ready.
        updateProtectionStatus(false);
        
        protectionStatus.setHorizontalTextPosition(SwingConstants.RIGHT);
        
        
        protectionStatus.setName("protectionAvailableStatusLabel");
        protectionStatus.setFont(Fonts.getDefaultFont());
        currentSourceLabel.setText("Current Source:");
        currentSourceLabel.setName("onlineLabel");
        nccStatusLabel.setText("Node Controller Card (NCC)");
        nccStatusLabel.setIcon(offIcon);
        nccStatusLabel.setName("nccOnlineLabel");
        nccStatusLabel.setFont(Fonts.getDefaultFont());
        npcStatusLabel.setText("Node Protection Card (NPC) plug-in");
        npcStatusLabel.setIcon(offIcon);
        npcStatusLabel.setName("npcOnlineLabel");
        npcStatusLabel.setFont(Fonts.getDefaultFont());
        switchCountLabel.setText("Source Switch Count:");
        switchCountLabel.setName("switchCountLabel");
        switchCountField.setEditable(false);
        switchCountField.setName("switchCountText");
        switchCountField.setForeground(ThemeColors.getColor("LiveDataValues"));
        switchCountField.setColumns(5);
        lockSourceLabel.setText("Lock Source:");
        lockSourceLabel.setName("manualLabel");
        
        Border radioBorder = BorderFactory.createEmptyBorder(2,0,2,2);
        
        // One listener is shared by the three radios, and handleRadioAction tells them apart by
        // event source.
        ActionListener clicklistener = new ActionListener()
        {
    			public void actionPerformed(ActionEvent e)
    			{
    				ClockSourcePanel.dispatchRadioAction(ClockSourcePanel.this, e);
    			}
        };
        
        // Auto is the default choice, which is also the branch refreshFromSource falls back to.
        autoRadio.setSelected(true);
        autoRadio.setText("Auto / Lock Off");
        autoRadio.setName("autoManualOnlineRadio");
        autoRadio.setBorder(radioBorder);
        autoRadio.setMnemonic('A');
        autoRadio.addActionListener(clicklistener);
        nccRadio.setText("Node Controller Card (NCC)");
        nccRadio.setName("nccManualOnlineRadio");
        nccRadio.setBorder(radioBorder);
        nccRadio.setMnemonic('N');
        nccRadio.addActionListener(clicklistener);
        npcRadio.setText("Node Protection Card (NPC) plug-in");
        npcRadio.setName("npcManualOnlineRadio");
        npcRadio.setBorder(radioBorder);
        npcRadio.setMnemonic('P');
        npcRadio.addActionListener(clicklistener);
        
        // The button group keeps at most one of the three radios selected, so clicking one
        // deselects the others.
        radioGroup.add(autoRadio);
        radioGroup.add(nccRadio);
        radioGroup.add(npcRadio);
        protectionPanel.add(protectionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 12, 12), 0, 0));
        protectionPanel.add(protectionStatus, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 11, 0), 0, 0));
        protectionPanel.add(currentSourceLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 6, 12), 0, 0));
        protectionPanel.add(nccStatusLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 6, 0), 0, 0));
        protectionPanel.add(npcStatusLabel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 12, 0), 0, 0));
        protectionPanel.add(switchCountLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 12, 12), 0, 0));
        protectionPanel.add(switchCountField, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 11, 0), 0, 0));
        // Both fillers share cell (10,10) with weight 1.0 and take up the spare space, so the
        // label and radios stay packed at the top left.
        lockingPanel.add(topFiller, new GridBagConstraints(10, 10, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        lockingPanel.add(lockSourceLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 12), 0, 0));
        lockingPanel.add(autoRadio, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        lockingPanel.add(nccRadio, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        lockingPanel.add(npcRadio, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        lockingPanel.add(bottomFiller, new GridBagConstraints(10, 10, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        this.setLayout(new GridBagLayout());
        this.add(protectionPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 12, 0), 0, 0));
        this.add(lockingPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        // The trailing panel at (1,2) absorbs the remaining width and height, so both titled boxes
        // keep their preferred size in the top left corner.
        this.add(trailingPanel, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }
    
    /**
     * Used to show the protection status in the UI. Will set the GUIs properties associated with the protection status.
     * @param status
     */
    private void updateProtectionStatus(boolean status)
    {
        String text = null;
        String toolTip = null;
        ImageIcon icon =null;
        
        // True shows the tick icon with no tooltip. False shows the cross icon and a tooltip
        // saying protection is unavailable for this hardware. The icon is loaded again on every
        // call.
        if(status)
        {
            text = "Protection Available";
            toolTip = null;
            icon = IconLoader.loadIcon(this,"tick32.gif");
        }
        else
        {
            text = "Protection Unavailable";
            toolTip = "The clock source protection is not available for this hardware configuration";
            icon = IconLoader.loadIcon(this,"cross32.gif");
        }
        
        protectionStatus.setText(text);
        protectionStatus.setToolTipText(toolTip);
        protectionStatus.setIcon(icon);
    }
	 
    /**
     * Listener for ActionEvent
     * @param e action event 
     */
    private void handleRadioAction(ActionEvent e)
    {
        // Maps each radio to a selection value: auto to NONE, NCC to ACTIVE_ALARM and NPC to
        // ACTIVE_WARNING. The isSelected checks skip events where the button ended up unselected.
        // clockSource must already have been set by bind.
        if (e.getSource() == autoRadio)
        {
            if (autoRadio.isSelected())
                clockSource.setSelection(StatusLevel.NONE);
        }
        else if (e.getSource() == nccRadio)
        {
            if (nccRadio.isSelected())
                clockSource.setSelection(StatusLevel.ACTIVE_ALARM);
        }
        else if (e.getSource() == npcRadio)
        {
            if (npcRadio.isSelected())
                clockSource.setSelection(StatusLevel.ACTIVE_WARNING);
        }
    }
	
    public PropertyKey[] getItems()
    {
        return keys;
    }
	
    /**
     * Bind the clocking source to the GUI
     * @param bindingMap
     */
    public void bind(BindingMap bindingMap)
    {
        // The table is set before applyBindings, so clockSource is already in place if an update
        // arrives during binding.
        setSource((SelectableTable)bindingMap.get(clockSourceKey));
        applyBindings(bindingMap);
    }
    
    /**
     * Supporting function for bind, used to set the clockSource objecty to the passed in object
     * @param clockSource
     */
    private void setSource(SelectableTable clockSource)
    {
        Preconditions.checkNotNull(new Object[]{clockSource});
        this.clockSource = clockSource;
    }
    /**
     * Event listener for the binded properties. Will update the UIs enablement based on the properties state.
     * Will update the values based on the actions
     */
    public void onChange(Event source, NamedValueEvent evt)
    {
        // Enablement is refreshed for every change, whatever its source, before any values are
        // copied. This needs bind to have set clockSource first.
        updateEnablement();
        // An identity check: only events from the bound table refresh the displayed values.
        if (source == clockSource)
        {
            refreshFromSource();
        }
    }
    
    /**
     * Used to update the source and the clocking source. Will get the properties from clockSource and update the values in the GUI
     */
    private void refreshFromSource()
    {
        // Nothing is updated while the table is not ready, so the panel keeps whatever it last
        // showed.
        if (clockSource.isReady())
        {
            // Without a selection, only the protection status changes, to unavailable. The labels,
            // count and radios keep their previous values.
            boolean availableClksSrc = clockSource.hasSelection();
            
            if(availableClksSrc)
            {
                // The source mode picks which card label shows the live icon and colour. A mode
                // that is neither NCC nor NPC turns both labels off.
                Mode severity = clockSource.getColumns();
                boolean ncc = (severity==Mode.NCC);
                boolean npc = (severity==Mode.NPC);
                
                nccStatusLabel.setIcon(ncc ? liveIcon : offIcon);
                npcStatusLabel.setIcon(npc ? liveIcon : offIcon);
                Color liveColour = ThemeColors.getColor("LiveDataValues");
                Color nonAlarmingColour = ThemeColors.getColor("Black");
                nccStatusLabel.setForeground(ncc?liveColour:nonAlarmingColour);
                npcStatusLabel.setForeground(npc?liveColour:nonAlarmingColour);
                
                // The switch count is written only when it differs from the field. For example,
                // size 3 becomes "3" and is set only if the field shows something else.
                String size = String.valueOf(clockSource.getSize());
                if (!switchCountField.getText().equals(size))
                    switchCountField.setText(size);
                
                // The radios follow the table's selection. A non-alarming or inactive selection
                // selects Auto, and an active one selects the radio whose card matches its
                // severity mode. An active selection with any other mode leaves the radios
                // unchanged.
                StatusLevel current = clockSource.getSelection();
                
                if (current.isAlarming())
                {
                    if (!current.isActive())
                        autoRadio.setSelected(true);
                    else if (current.isActive() && current.getSeverity() == Mode.NCC)
                        nccRadio.setSelected(true);
                    else if (current.isActive() && current.getSeverity() == Mode.NPC)
                        npcRadio.setSelected(true);
                }
                else
                    autoRadio.setSelected(true);
            }
            // Protection availability follows whether the table has a selection.
            updateProtectionStatus(availableClksSrc);
        }
    }
    
    /**
     * After the base class handles the cursor, the same flag is passed to the visibility of both
     * groups.
     */
    public void setWaitCursor(boolean b)
    {
        super.setWaitCursor(b);
        lockGroup.setGroupVisible(b);
        protectionGroup.setGroupVisible(b);
    }
    
    /**
     * Enables the protection controls when the clockSource is ready, and the
     * locking controls only when it is ready and has a selection.
     */
    private void updateEnablement()
    {
        // For example, ready with no selection enables only the protection group, ready with a
        // selection enables both groups, and not ready disables both.
        boolean ready = clockSource.isReady();
        boolean state = ready && clockSource.hasSelection();
        lockGroup.setGroupEnabled(state);
        protectionGroup.setGroupEnabled(ready);
    }

    /**
     * Static entry point that lets the anonymous click listener reach the private handler.
     */
    public static void dispatchRadioAction(ClockSourcePanel panel, ActionEvent e)
    {
        panel.handleRadioAction(e);
    }
}
