package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A panel for displaying performance monitor sensor values.
 */
public class PerformanceMonitorPanel extends ConfigurablePanel
{
   /*
    * The reference to the model component used to collect and retain the values
    * displayed by this panel. This value is set during initialization.
    */
   private ParameterModel monitorSource = null;

   /* The list of ports used for updates. */
   private final List ports = new ArrayList();

   /*
    * Maintains the enabled state of all components which are only enabled while
    * the panel is properly initialized and enabled.
    */
   private final ValidityGroup validityGroup = new ValidityGroup();

   /* UI objects */
   private final JButton startAllButton = new JButton();
   private final JButton stopAllButton = new JButton();
   private final JButton clearAllButton = new JButton();
   private final ColumnTable table = new ColumnTable();
   private final ColumnTableModel tableModel = new ColumnTableModel();
   private final JScrollPane scrollPane = new JScrollPane();
   private final JPanel buttonPanel = new JPanel();
   private final JLabel availableLabel = new JLabel();
   private final JPanel extraPanel = new JPanel();
   private final StatusLabel resetWarningLabel = new StatusLabel();
   private final JLabel configChangeLabel = new JLabel();

   /* Forwards bucket updates to row update methods. */
   private final BucketListener listener = new BucketListener()
   {
      /**
       * Updates values in the rows associated with the specified event's source
       * value.
       */
      public void handleEvent(NamedValueEvent e)
      {
         // The event source must be a PortBase, or the cast throws. The update goes through the
         // synchronized updateSensorRows, so it cannot interleave with refreshRows.
         forwardRowUpdate(PerformanceMonitorPanel.this, (PortBase) e.getSource());
      }
   };

   /*
    * The key values handled by this component.
    */
   private static final PropertyKey sensorKey = new PropertyKey(CertificateKeys.SENSORS, BindingTypes.SENSOR);

   /**
    * Initializes this panel's components.
    */
   public PerformanceMonitorPanel()
   {
      initComponents();
   }

   /**
    * @inheritDoc
    */
   public PropertyKey[] getItems()
   {
      return new PropertyKey[] { sensorKey };
   }

   /**
    * @inheritDoc
    */
   public void bind(BindingMap updates)
   {
      // The binding under sensorKey must be a non-null ParameterModel. It is stored before
      // loadBindings runs.
      setSource((ParameterModel) updates.get(sensorKey));
      applyBindings(updates);
      // The screen refreshes its panels only on Refresh (F5): the rows of the new source are shown
      // at once, and the ports of the source shown before no longer update them.
      onUpdate();
      refreshRows();
   }

   /**
    * Sets this panel's performance monitor field source to {@code monitors}.
    * 
    * @param monitors 
    *           The parameter model instance responsible for providing access to all
    *           available performance monitor values. This parameter must not be
    *           {@code null}.
    */
   private void setSource(ParameterModel monitors)
   {
      Preconditions.checkNotNull(monitors);
      monitorSource = monitors;
   }

   /**
    * @inheritDoc
    */
   public void onRefresh()
   {
      // Both calls use monitorSource, so bind must run before any refresh. Button states are
      // computed here from the old port list and again in refreshRows once the ports are rebuilt.
      updateButtonStates();
      refreshRows();
   }

   /**
    * @inheritDoc
    */
   public void onUpdate()
   {
      // Only the listener is detached. The port list is kept, and refreshRows re-attaches the
      // listener to the ports it finds.
      for(Iterator it = ports.iterator(); it.hasNext();)
      {
         PortBase port = (PortBase) it.next();
         port.removeListener(listener);
      }
   }

   /**
    * @inheritDoc
    */
   public void onChange(Event sender, NamedValueEvent e)
   {
      // This is the only place in the panel that enables the group after initComponents disabled
      // it.
      enableControls();
   }

   /**
    * Sets the cursor displayed by this panel to a wait or default cursor based
    * on {@code isWait}.
    * 
    * @param isWait
    *           {@code true} if the wait cursor should be displayed, or
    *           {@code false} otherwise.
    */
   public void setWaitCursor(boolean isWait)
   {
      super.setWaitCursor(isWait);
   }    

   /**
    * Enables all components of this instance's validity group.
    */
   private void enableControls()
   {
      validityGroup.setGroupEnabled(true);
   }

   /* -----------------------------------------------------------------------+
    | Component Creation                                                     |
    +-----------------------------------------------------------------------*/
   //Initialize GUI elements
   private void initComponents()
   {
      /* Add components to the validity group. */
      validityGroup.add(scrollPane);
      validityGroup.add(table);
      validityGroup.add(startAllButton);
      validityGroup.add(stopAllButton);
      validityGroup.add(clearAllButton);
      validityGroup.add(resetWarningLabel);
      // Everything in the group stays disabled until the first sensor change event.
      validityGroup.setGroupEnabled(false);

      /* Configure UI objects. */
      final Color textColor = ThemeColors.getColor("LiveDataValues");
      // The column indices 0 and 1 used below follow this order.
      tableModel.addColumn("Monitor", false);
      tableModel.addColumn("Value", false);

      table.setModel(tableModel);
      table.setName("MonitorTable");
      table.getTableHeader().setReorderingAllowed(false);
      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      // Only the value column is right-aligned and drawn in the live-data color. The monitor
      // column keeps the renderer's default alignment.
      DefaultTableCellRenderer alignedRender = new BaseCellRenderer(ThemeColors.getColor("Highlight"), 3);
      alignedRender.setHorizontalAlignment(SwingConstants.RIGHT);
      alignedRender.setForeground(textColor);

      BaseCellRenderer monitorRender = new BaseCellRenderer(ThemeColors.getColor("Highlight"), 3);
      table.getColumnModel().getColumn(0).setCellRenderer(monitorRender);
      table.getColumnModel().getColumn(1).setCellRenderer(alignedRender);

      availableLabel.setText("Available Performance Monitors:");
      // The mnemonics A, S, P and L must stay distinct across the label and the three buttons.
      availableLabel.setDisplayedMnemonic('A');
      availableLabel.setLabelFor(table);

      startAllButton.setText("Start All");
      startAllButton.setToolTipText("Start all monitors.");
      startAllButton.setMnemonic('S');
      // These buttons are reached by mnemonic or mouse and never take keyboard focus from the
      // table.
      startAllButton.setFocusable(false);
      startAllButton.setName("StartAllButton");
      startAllButton.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            startAllAction(PerformanceMonitorPanel.this);
         }
      });

      stopAllButton.setText("Stop All");
      stopAllButton.setToolTipText("Stop all monitors.");
      stopAllButton.setMnemonic('P');
      stopAllButton.setFocusable(false);
      stopAllButton.setName("StopAllButton");
      stopAllButton.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            stopAllAction(PerformanceMonitorPanel.this);
         }
      });

      clearAllButton.setText("Clear All");
      clearAllButton.setToolTipText("Clear all monitor values.");
      clearAllButton.setMnemonic('L');
      clearAllButton.setFocusable(false);
      clearAllButton.setName("ClearAllButton");
      clearAllButton.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            clearAllAction(PerformanceMonitorPanel.this);
         }
      });

      resetWarningLabel.setName("ResetWarningLabel");
      resetWarningLabel.setStatusText("Data collection has been interrupted and performance counters restarted.");
      resetWarningLabel.setStatusIcon(IconLoader.loadIcon(this, "warning24.gif"));
      // Hidden until updateSensorRows finds the source not valid.
      resetWarningLabel.setVisible(false);

      configChangeLabel.setName("ConfigChangeInfoLabel");
      configChangeLabel.setText("Performance monitoring may be stopped if plug-in configuration is changed or " + 
                                "plug-ins are removed.");         
      configChangeLabel.setVisible(true);
      configChangeLabel.setFont(Fonts.getLabelFont());
      configChangeLabel.setIcon(IconLoader.loadIcon(this, "information24.gif"));

      /* Panel layout. */ 
      scrollPane.setPreferredSize(new Dimension(350, 20));
      // The 20-pixel preferred height is only a floor. The scroll pane's weighty of 1.0 below
      // gives it the remaining height.
      scrollPane.getViewport().add(table, null);

      buttonPanel.setLayout(new GridBagLayout());

      /* ---- BUTTONS ---- */
      // Add start all
      GridBagConstraints gbC1 = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0);
      buttonPanel.add(startAllButton, gbC1);

      // Add stop all
      gbC1.gridy = 1;
      // The constraints object is reused and only gridy changes, so each button keeps the 12-pixel
      // gap below it.
      buttonPanel.add(stopAllButton, gbC1);

      // Add clear all
      gbC1.gridy = 2;
      buttonPanel.add(clearAllButton, gbC1);

      // Add warning label
      gbC1 = new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 0), 0, 0);
      buttonPanel.add(resetWarningLabel, gbC1);
      // Add spacer.
      gbC1 = new GridBagConstraints(0, 4, 2, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 300, 0, 0), 0, 0);
      // The spacer's weighty pushes the buttons and warning to the top. Its 300-pixel left inset
      // sets a minimum width for the button column.
      buttonPanel.add(new Spacer(), gbC1);


      /* ---- Panel ---- */
      setLayout(new GridBagLayout());

      gbC1 = new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0);
      add(availableLabel, gbC1);
      // Add the table.
      gbC1 = new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
      add(scrollPane, gbC1);
      // Add the button panel.
      gbC1 = new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0, 12, 0, 0), 0, 0);
      // This is the only cell in row 1 with a horizontal weight, so it takes the extra width while
      // the table keeps its own width.
      add(buttonPanel, gbC1);
      // Add an expanding panel
      gbC1 = new GridBagConstraints(2, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
      add(extraPanel, gbC1);
      // Add configuration change info
      gbC1 = new GridBagConstraints(0, 3, 5 /*5 columns wide*/, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
      // The label spans five columns, so it can run under the table, the buttons and the extra
      // panel.
      add(configChangeLabel, gbC1);

      /* Perform default updates. */
      setWaitCursor(false);
      // These are the initial states: Stop is off, Start and Clear are on. Nothing is usable until
      // the group is enabled.
      validityGroup.updateComponent(startAllButton, true);
      validityGroup.updateComponent(stopAllButton, false);
      validityGroup.updateComponent(clearAllButton, true);
   }

   /**
    * Synchronized to ensure that rows are not being updated while being
    * refreshed. Responsible for performing setup related to displaying rows.
    */
   private synchronized void refreshRows()
   {   
      /* Create and add rows for each of the appropriate values. */
      tableModel.clearRows();
      ports.clear();

      // Each field adds one port and one row, both keyed by the field's key.
      final ParameterField[] fields = monitorSource.getFields();         
      for(int i=0; i<fields.length; i++)
      {
         ports.add(monitorSource.getSlot(fields[i].getKey()));
         tableModel.setRow(fields[i].getKey(), fields[i].getValue());               
      }

      // If there are no rows, add a dummy row to indicate as such.
      if(tableModel.getRowCount() == 0)
      {
         // The placeholder row has no port, so ports stays empty and updateButtonStates disables
         // all three buttons.
         tableModel.setRow("key", "No sensors available");
      }

      /* Ensure buttons are in the correct state, format columns, and add listeners. */
      updateButtonStates();
      table.setColumnLayout(0, 200, 20, true);
      table.setColumnVisible(2, false);

      for(Iterator it = ports.iterator(); it.hasNext();)
      {
         final PortBase port = (PortBase)it.next();
         // Removing before adding keeps a port that was already registered in an earlier refresh
         // from getting the listener twice.
         port.removeListener(listener);
         port.addListener(listener);
         // Fills the values at once instead of waiting for the first change event.
         updateSensorRows(port);              
      }
   }

   /**
    * Synchronized to ensure that the rows are not updated from multiple threads
    * at any one time. This ensures that rows are not updated during refresh.
    * 
    * @param port
    *           the port whose value has changed.
    */
   private synchronized void updateSensorRows(PortBase port)
   {
      // Get the name of the monitor for this port. 
      String[] monitorNames = null;
      // A port that supplies several labels feeds several rows. Any other port feeds one row named
      // after the port.
      if(port instanceof NameListProvider)
      {
         monitorNames = ((NameListProvider)port).getLabels();
      }

      // If no names were loaded, there is only one monitor associated with this port.
      if(monitorNames == null || monitorNames.length == 0)
      {
         monitorNames = new String[]{port.getName()};
      }

      // Get the type and set the values.
      for(int i=0; i<monitorNames.length; i++)
      {
         final String monitorName = monitorNames[i];
         // Every monitor name must match a field key in the source and a row added by refreshRows.
         final Class monitorType = monitorSource.getField(monitorName).getType();                  
         final String value = formatValue(port, monitorType);

         // formatValue runs even for inactive ports, so its cast must hold either way. An inactive
         // port shows "----".
         if(port.isActive())
         {
            ((ColumnTableModel)table.getModel()).setRowValue(monitorName, value);
         }
         else
         {
            ((ColumnTableModel)table.getModel()).setRowValue(monitorName, "----");
         }         
      }

      // Set valid status.
      resetWarningLabel.setVisible(!monitorSource.isValid());
   }

   /**
    * Starts all of the monitors.
    */
   private void startAll()
   {
      startOrStop(true);
   }


   /**
    * Stops all of the monitors.
    */
   private void stopAll()
   {
      startOrStop(false);
   }

   /**
    * Starts or stops all of the monitors based on start param.
    * @param isStart True to start monitors, false to stop.
    */
   private void startOrStop(boolean isStart)
   {  
      // When the source is unavailable nothing is sent, but the buttons are still refreshed.
      if (monitorSource.isEnabled())
      {
         ParameterField[] fields = monitorSource.getFields();

         // start or flush is called once per field; the field itself is not passed.
         for(int i=0; i<fields.length; i++)
         {
            if(isStart)
            {
               monitorSource.start();
            }
            else
            {
               monitorSource.flush();
            }
         }  
      }

      updateButtonStates();
   }

   /**
    * Updates the button enabled states to correspond to the current state of
    * the monitors.
    */
   private void updateButtonStates()
   {
      // With no ports, including the placeholder case, all three buttons are disabled.
      final boolean validMonitors = ports.size() > 0;
      boolean start = false;
      if (monitorSource.isEnabled())
      {
         // An unavailable source counts as not started. Start is then enabled and Stop disabled
         // whenever ports exist.
         start = monitorSource.isRunning();
      }

      validityGroup.updateComponent(startAllButton, !start && validMonitors);          
      validityGroup.updateComponent(stopAllButton, start && validMonitors);
      validityGroup.updateComponent(clearAllButton, validMonitors);            
   }

   /**
    * Clears all monitor values.
    */
   private void clearAll()
   {
      // The button states are not refreshed here.
      monitorSource.validate();
   }

   /**
    * Formats value from port, based on the specified type of the given number.
    * 
    * @param port  the port containing the value of interest.
    * @param type  the type of the value to format.
    * @return	     a formatted string representing this port value.
    */
   private static String formatValue(PortBase port, Class type)
   {
      // Check for the port types and get the corresponding value.
      String value = null;
      // Types match by exact class identity, so a subtype falls through to "???". Each cast
      // assumes the port implements the matched type.
      if(type == RadioStatusSet.class)
      {
         RadioStatusSet perfSet = (RadioStatusSet)port;
         value = perfSet.getFormatter().format(perfSet.getValue());
      }
      else if(type == FormattedCounter.class)
      {
         FormattedCounter perfCount = (FormattedCounter)port;
         value = perfCount.getFormatter().format(perfCount.getCount());
      }
      else if(type == NumericValue.class)
      {
         NumericValue perfNum = (NumericValue)port;
         value = perfNum.getFormat().format(perfNum.getNumericValue2());
      }
      else if(type == FormattedValue4.class)
      {
         FormattedValue4 perfVal = (FormattedValue4)port;
         value = perfVal.getFormatter().format(perfVal.getTotal());
      }
      else if(type == SevereRatioType.class)
      {
         SevereRatioType perfRat = (SevereRatioType)port;
         value = perfRat.getFormat().format(perfRat.getRatio());
      }
      else if(type == TimedFormatter.class)
      {
         TimedFormatter perfTime = (TimedFormatter)port;
         value = perfTime.getFormatter().format(perfTime.getDuration());
      }
      else if(type == Measurement.class)
      {
         Measurement perfMeas = (Measurement)port;
         value = perfMeas.getFormatter().format(perfMeas.getMillis());
      }
      else if(type == FormattedValue3.class)
      {
         FormattedValue3 perfVal = (FormattedValue3)port;
         value = perfVal.getFormatter().format(perfVal.getElapsedMillis());                     
      }
      else if(type == TimedFormatter2.class)
      {
         TimedFormatter2 raster = (TimedFormatter2)port;
         value = raster.getFormatter().format(raster.getTimeoutMillis());                     
      }
      else if(type == TimeFormatter.class)
      {
         TimeFormatter timeStamp = (TimeFormatter)port;
         value = timeStamp.getFormatter().format(timeStamp.getTimeMillis());  
      }
      else if(type == FormattedValue2.class)
      {
         FormattedValue2 val = (FormattedValue2)port;
         value = val.getFormat().format(val.getNumericValue());   
      }
      else if(type == FormattedValue.class)
      {
         FormattedValue strValue = (FormattedValue)port;
         value = strValue.getDisplayText();
      }
      else if(type == ValueCounter.class)
      {
         ValueCounter vc = (ValueCounter)port;
         // The count is shown as plain text with no formatter.
         value = "" + vc.getCount();
      }
      else
      {
         value = "???";
         // The assert fires only when assertions are enabled. Otherwise "???" is shown.
         assert false;
      }

      return value;
   }

   /**
    * These are the entry points for the bucket listener and the three button actions.
    */
   public static void forwardRowUpdate(PerformanceMonitorPanel panel, PortBase port)
   {
      panel.updateSensorRows(port);
   }

   public static void startAllAction(PerformanceMonitorPanel panel)
   {
      panel.startAll();
   }

   public static void stopAllAction(PerformanceMonitorPanel panel)
   {
      panel.stopAll();
   }

   public static void clearAllAction(PerformanceMonitorPanel panel)
   {
      panel.clearAll();
   }
}
