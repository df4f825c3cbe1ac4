package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Builds a panel with radio test specific controls.
 */
public class LoopbackPanel3 extends BaseView implements ComponentSource, RowBuilder
{
   /**
    * Decides the message codes and whether each row gets an AIS control.
    */
   private final boolean radioSide;
   private final ProbeSource loopbackSource;

   private int count;
   private final List panels = new ArrayList();

   /* The individual components organized into groups for a single type. */
   private final List radioFacingCells = new ArrayList();
   private final List lineFacingCells = new ArrayList();
   private final List aisCells = new ArrayList();

   /**
    * Constructs the panel with the specified number of rows.
    * @param label the title text (not used).
    * @param radioSide whether the panel is for the radio side.
    * @param source loopback source
    * @param numRows number of rows to display.
    * @param systemName system name.
    */
   public LoopbackPanel3(String label, boolean radioSide, ProbeSource source, int numRows, NamedSource systemName)
   {
      super(systemName);

      this.radioSide = radioSide;
      loopbackSource = source;
      // The row count is fixed here. buildRows reads it through getPairCount.
      count = numRows;

      addDependency(source);
      setEnabled3(false);
      // Rows are built last, after the source is set and the panel is disabled.
      buildRows();
   }

   /**
    * Returns the number of loopback rows for this test on the card.
    */
   public int getPairCount() {
      return count;
   }

   /**
    * Adds the messages for the specified row to the transaction.
    */
   public void drawRow(Transaction tx, int posn, PortContext ge)
   {
      // posn is a zero-based index into the cell lists. An index out of range throws
      // IndexOutOfBoundsException.
      final DiagnosticTimerControl radio = (DiagnosticTimerControl)radioFacingCells.get(posn);
      final DiagnosticTimerControl line = (DiagnosticTimerControl)lineFacingCells.get(posn);
      // Messages number rows from 1, matching the row numbers given to Resources in buildRows.
      final int drawNum = posn + 1;

      // Add a message for this row.
      MessageSender tx2 = MessageSender.create(tx, ge, drawNum);            
      int radioAIS;
      int lineAIS;
      // isOn answers true while a control is off. With the radio control off, radioAIS comes from
      // the line control's state and lineAIS is the ON code. Otherwise it comes from the radio
      // control and lineAIS is OFF.
      if (radio.isOn())
      {         
         radioAIS = line.getState().getValue();
         lineAIS = LoopbackMode.ON.getCode();
      }
      else
      {
         radioAIS = radio.getState().getValue();
         lineAIS = LoopbackMode.OFF.getCode();        
      }
      // The code pair depends on radioSide: 0x22C and 0x22B on the radio side, otherwise 0x2E and
      // 0x2D.
      tx2.sendPair(getRadioLoopbackCode(), radioAIS, getLineLoopbackCode(), lineAIS);

      // AIS cells exist only when radioSide is false, so the lookup must stay under this check.
      if (!radioSide)
      {
         final DiagnosticTimerControl ais = (DiagnosticTimerControl)aisCells.get(posn);
         MessageSender.postInt(tx, ge, 0x2F, drawNum, ais.getState().getValue());
      }
   }

   /**
    * Deactivates controls for all channels.
    */
   public void onStarted()
   {
      // All controls are deactivated before the parent's onStarted runs.
      for(int k=0; k<aisCells.size(); k++)
      {
         final DiagnosticTimerControl ais = (DiagnosticTimerControl)aisCells.get(k);
         ais.deactivate();
      }

      for(int k=0; k<radioFacingCells.size(); k++)
      {
         final DiagnosticTimerControl rad = (DiagnosticTimerControl)radioFacingCells.get(k);
         rad.deactivate();
      }

      for(int k=0; k<lineFacingCells.size(); k++)
      {
         final DiagnosticTimerControl line = (DiagnosticTimerControl)lineFacingCells.get(k);
         line.deactivate();
      }

      super.onStarted();
   }

   /**
    * Activates controls for all channels.
    */
   public void onAborted()
   {
      // Turns every control back on, then notifies loopbackSource before the parent's onAborted.
      for(int k=0; k<aisCells.size(); k++)
      {
         final DiagnosticTimerControl ais = (DiagnosticTimerControl)aisCells.get(k);
         ais.turnOn();
      }

      for(int k=0; k<radioFacingCells.size(); k++)
      {
         final DiagnosticTimerControl rad = (DiagnosticTimerControl)radioFacingCells.get(k);
         rad.turnOn();
      }

      for(int k=0; k<lineFacingCells.size(); k++)
      {
         final DiagnosticTimerControl line = (DiagnosticTimerControl)lineFacingCells.get(k);
         line.turnOn();
      }

      loopbackSource.onStarted();
      super.onAborted();
   }

   private int getLineLoopbackCode()
   {
      return radioSide ? 0x22B : 0x2D;
   }

   private int getRadioLoopbackCode()
   {
      return radioSide ? 0x22C : 0x2E;
   }

   private void buildRows() 
   {
      //Initialize the panels and cell array associated with this card.
      radioFacingCells.clear();
      // The lists are cleared first so a rebuild does not append to old rows. Index i in every
      // list belongs to row i + 1.
      aisCells.clear();
      lineFacingCells.clear();
      panels.clear();

      // Create the radio test panels for all trib test paths.
      final int numRows = getPairCount();               
      for(int i=0; i<numRows; i++)
      {
         final int drawRow = i+1;

         final ControlGroup group = new ControlGroup();
         // Radio and line share one binding per row, so their modes are kept in the same state.
         final ControlBinding state = new ControlBinding(loopbackSource, new Resources(Resources.PAIR, drawRow));
         final Resources radioId = new Resources(Resources.RADIO, drawRow);
         final Resources lineId = new Resources(Resources.LINE, drawRow);
         final DiagnosticTimerControl radio = DiagnosticTimerControl.create(state, radioId);
         final DiagnosticTimerControl line = DiagnosticTimerControl.create(state, lineId);

         // Set the default state of each button.
         state.setMode(radioId, LoopbackMode.OFF);
         // The defaults are radio OFF and line ON.
         state.setMode(lineId, LoopbackMode.ON);

         // Add references to the added buttons.
         radioFacingCells.add(radio);
         lineFacingCells.add(line);

         group.add(radio);
         group.add(line);

         // Add a function to force the refresh of the entire panel.
         Lifecycle listener = new Lifecycle()
         {
            public void onChange(DiagnosticTimerControl source)
            {
               setRowsEnabled(LoopbackPanel3.this, true);
            }
         };
         // One listener per row is shared by radio, line and AIS. Any change on them calls
         // setRowsEnabled(true) for the whole panel.
         radio.addListener(listener);
         line.addListener(listener);

         // Create a panel reference.
         final DisableablePanel panel = new DisableablePanel();
         panel.setLayout(new GridBagLayout());

         // Title text instances for each timer
         final JLabel radioTitle = new JLabel("Radio Facing Loopback:");
         final JLabel lineTitle = new JLabel("Line Facing Loopback:");
         radioTitle.setDisplayedMnemonic('R');
         lineTitle.setDisplayedMnemonic('L');
         // Each title is bound to the control laid out beside it. "Line Facing" sits in row 0 next
         // to the radio control, and "Radio Facing" in row 1 next to the line control.
         radioTitle.setLabelFor(line.getComponent());
         lineTitle.setLabelFor(radio.getComponent());           
         radioTitle.setFont(MetalLookAndFeel.getUserTextFont());
         lineTitle.setFont(MetalLookAndFeel.getUserTextFont());

         // Add all of the controls to the panel. 
         panel.add(lineTitle, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 6), 0, 0));
         panel.add(radio.getComponent(), new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 0), 0, 0));
         panel.add(radioTitle, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 6), 0, 0));
         panel.add(line.getComponent(), new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 0), 0, 0)); 

         // If not radio side, add the AIS controls.
         if(!radioSide)
         {
            // The AIS control uses loopbackSource directly rather than the row's shared binding.
            final DiagnosticTimerControl ais = DiagnosticTimerControl.create(loopbackSource, new Resources(Resources.AIS, drawRow));
            aisCells.add(ais);
            group.add(ais);
            ais.addListener(listener);

            final JLabel aisTitle = new JLabel("Transmit AIS:");
            aisTitle.setDisplayedMnemonic('A');
            aisTitle.setFont(MetalLookAndFeel.getUserTextFont());
            aisTitle.setLabelFor(ais.getComponent());
            panel.add(aisTitle, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 6), 0, 0));

            panel.add(ais.getComponent(), new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 0), 0, 0));
         }

         // panels index i matches index i in the cell lists.
         panels.add(panel);                              
      }
   }       

   /**
    * Returns the component at the specified position.
    */
   public Component getComponent(int pairNumber)
   {
      // pairNumber is zero-based here, while messages number rows from 1.
      return (Component)panels.get(pairNumber);
   }

   /**
    * Passes the specified flag value to the panel's state handling.
    */
   public static void setRowsEnabled(LoopbackPanel3 lp, boolean b)
   {
      lp.stopWithState(b);
   }        
}
