/*
 * Moves the trap destination table between the device and the TrapConfig through the read and
 * write keys of the terminal command, six columns per row. A read begins in onReceive, which
 * resets row and empties rows; each onValues call parses one row, replacing unusable values with
 * defaults, and keeps it only if its address is set; complete passes the kept rows to the config.
 * A write begins in onSend, which fills destinations up to the configured maximum, and each
 * onWrite moves to the next row until the maximum is passed and finish is called. Read and write
 * progress live in fields shared across these calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the trap destination table into the TrapConfig and writes it back one row per transaction.
 * onReceive and onValues do the reading and complete hands the rows over; onSend starts the writing
 * and onWrite continues it.
 */
public class TrapDestinationCommand extends AbstractTerminalCommand {

   /**
    * Supplies the row limit and the Tx limit, and receives the rows parsed by a read.
    */
   private TrapConfig config;
   /**
    * Index column of every read request; onReceive sets it to 0.
    */
   private int row;
   /**
    * Rows to write, always exactly getMaxDestinations long; built by onSend and indexed by
    * currentRow minus 1.
    */
   private ChannelConfig2[] destinations;
   private int currentRow;

   /**
    * The config's destinations as read at onSend; entries past the maximum are not written.
    */
   private ChannelConfig2[] storedDestinations;
   /**
    * Configured rows parsed during the current read; only complete hands them to the config, so a
    * read that stops early leaves the config unchanged.
    */
   private final List rows = new ArrayList();


   public TrapDestinationCommand (
         final String name,
         final Context context,
         final Binding settings,
         final TrapConfig config)
   {
      super(name, context, settings);
      Preconditions.checkNotNull(config);

      this.config = config;
   }


   /**
    Clears the rows read before and requests the values of the
    trap destination table.

    */
   public void onReceive (final Transaction transaction) {
      setStateCode(2);
      row = 0;

      // The destinations stay as they are until the read ends (complete)
      rows.clear();

      writeRowOids(transaction);
   }


   /**
    Adds the table columns of the current row to the transaction.

    */
   private void writeRowOids (final Transaction transaction) {
      // addRowFromValues expects the values in this request order: values[0] for column 78 up to
      // values[5] for column 604, the same column numbers writeCurrent writes.
      transaction.add(new IntegerObject( getReadKey(), 78, row ));
      transaction.add(new OctetString( getReadKey(), 75, row ));
      transaction.add(new IntegerObject( getReadKey(), 76, row ));
      transaction.add(new IntegerObject( getReadKey(), 77, row ));
      transaction.add(new IntegerObject( getReadKey(), 79, row ));
      transaction.add(new IntegerObject( getReadKey(), 604, row ));
   }


   public void onValues (final Object[] values) {
      // trapCount is the row index of values[0]. values[0] must be a
      // ProtocolObject here and an IntegerObject in parseSuspend.
      int trapCount = getTrapCount((ProtocolObject)values[0]);
      addRowFromValues( trapCount, values );
   }


   private void addRowFromValues (
         final int trapCount,
         final Object[] values )
   {
      // Each parser casts before its try, so a value of the wrong type throws ClassCastException
      // out of onValues, while a failing conversion is replaced by a default and logged, keeping
      // the row.
      boolean enabled = parseSuspend(values[0], trapCount);
      AddressPort address = parseAddress(values[1], trapCount);
      int timeout = parseHeartBeat(values[2], trapCount);
      int level = parseTxLimit(values[3], trapCount);
      boolean active = parseAddressEntry(values[4], trapCount);
      OperatingMode mode = parseOperationMode(values[5], trapCount);

      // Indices up to and including the maximum pass: with a maximum of 4, index 4 is checked for
      // an address and index 5 throws.
      if (trapCount < (config.getMaxDestinations() + 1)) {
         // Unset addresses are skipped, so rows may hold fewer entries than the maximum.
         if (!address.isUnset()) {
            rows.add(
                  new ChannelConfig2(
                     address.getAddress(),
                     address.getPort(),
                     timeout,
                     level,
                     enabled,
                     active,
                     mode));
         }
      } else
         throw new IllegalStateException(
            "Row Index is greater then Maximum Trap Destinationd of " +
            String.valueOf(config.getMaxDestinations()));
   }


   private OperatingMode parseOperationMode (
         final Object value,
         final int trapCount)
   {
      final IntegerObject attribute = (IntegerObject) value;
      OperatingMode mode;

      try {
         // Any exception from fromCode falls back to PROVISION_MODE and records the unsupported
         // code.
         mode = OperatingMode.fromCode( attribute.getValue() );
      } catch (final Exception e) {
         mode = OperatingMode.PROVISION_MODE;
         logChange (
            "Trap Destination " + trapCount + " Operation Mode",
            "Value not supported (" + attribute.getValue() + ")",
            "" + mode);
      }

      return mode;
   }


   private int parseHeartBeat (final Object value, final int trapCount) {
      final IntegerObject attribute = (IntegerObject) value;
      int timeout;
      try {
         // Every nonzero heart beat is replaced by 0 and logged, so this method always returns 0:
         // a read of 30 becomes 0.
         timeout = attribute.getValue();
         if (timeout != 0) {
            timeout = 0;
            logChange (
               "Trap Destination " + trapCount + " Heart Beat",
               "Value not supported (" + attribute.getValue() + ")",
               "" + timeout);
         }
      } catch (final Exception e) {
         timeout = 0;
         logChange (
            "Trap Destination " + trapCount + " Heart Beat",
            "Unknown (" + attribute.getValue() + ")",
            "" + timeout);
      }

      return timeout;
   }


   private int parseTxLimit (final Object value, final int trapCount) {
      final IntegerObject attribute = (IntegerObject) value;
      int level;
      try {
         level = attribute.getValue();
         // Levels above the config's limit are clamped to it: with a limit of 10, a read of 25
         // becomes 10 and is logged.
         if (level > config.getMaxTxLimit()) {
            level = config.getMaxTxLimit();
            logChange (
               "Trap Destination " + trapCount + " Tx Minute Limit",
               "Value not supported (" + attribute.getValue() + ")",
               "" + level);
         }
      } catch (final Exception e) {
         level = 0;
         logChange (
            "Trap Destination " + trapCount + " Tx Minute Limit",
            "Unknown (" + attribute.getValue() + ")",
            "" + level);
      }

      return level;
   }


   private boolean parseAddressEntry (final Object value, final int trapCount) {
      final IntegerObject attribute = (IntegerObject) value;
      boolean active;
      try {
         // A false value is turned into true and logged, so this method always returns true.
         active = DataConverter.toTruthValue( attribute.getValue() );
         if (!active) {
            active = true;
            logChange (
               "Trap Destination " + trapCount + " Event Change Notify",
               "Value not supported (false)",
               "" + active);
         }
      } catch (final Exception e) {
         active = true;
         logChange (
            "Trap Destination " + trapCount + " Event Change Notify",
            "Unknown (" + attribute.getValue() + ")",
            "" + active);
      }

      return active;
   }


   private boolean parseSuspend (final Object value, final int trapCount) {
      final IntegerObject attribute = (IntegerObject) value;
      boolean enabled;
      try {
         // Unlike parseAddressEntry, false is kept; only a failed conversion becomes false.
         enabled = DataConverter.toTruthValue( attribute.getValue() );
      } catch (final Exception e) {
         enabled = false;
         logChange (
            "Trap Destination " + trapCount + " Suspend",
            "Unknown (" + attribute.getValue() + ")",
            "" + enabled);
      }

      return enabled;
   }


   private AddressPort parseAddress (final Object value, final int trapCount) {
      final OctetString attribute = (OctetString) value;
      AddressPort address = null;
      try {
         // An octet string that cannot be parsed is replaced by a fixed default address and
         // logged.
         address = new AddressPort(attribute);
      } catch (final Exception e) {
         address = new AddressPort("0.0.0.0.0.162");
         logChange (
            "IP Address and UDP port " + trapCount + " IP Address and UDP port",
            "Unknown (" + attribute.toString() + ")",
            address.toString());
      }

      return address;
   }


   private int getTrapCount (final ProtocolObject row) {
      return row.getAttributes().getIndex();
   }


   /**
    The read has ended: the rows read replace the destinations in one step, so the table never
    sees them half read.

    */
   public void complete () {
      config.setItems(rows);
   }


   /**
    Starts writing all destinations, beginning with the first row.

    */
   public void onSend (final Transaction transaction) {
      // Rows are numbered from 1 on the write side; writeCurrent subtracts 1 to index
      // destinations.
      currentRow = 1;
      destinations = buildDestinations();
      writeCurrent(transaction);
   }


   private ChannelConfig2[] buildDestinations () {
      int rowCount = config.getMaxDestinations();
      storedDestinations = config.getDestinations();
      ChannelConfig2[] destinations = new ChannelConfig2[rowCount];
       int i = 0;
       for ( ; i < rowCount; i++) {
           if (i < storedDestinations.length) {
               destinations[i] = storedDestinations[i];
           } else {
               destinations[i] = new ChannelConfig2(
                  new IpAddress("0.0.0.0"),
                  162,
                  0,
                  10,
                  true,
                  true,
                  OperatingMode.PROVISION_MODE);
           }
       }

       if (destinations.length != rowCount) {
           throw new IllegalStateException(
               "Trap Destination Count must equal " + String.valueOf(rowCount)
              + ", not " + destinations.length);
      }

      return destinations;
   }


   private void writeCurrent (final Transaction transaction) {
      ChannelConfig2 destination = destinations[currentRow-1];

      IntegerObject attribute = new IntegerObject(getWriteKey(), 78, currentRow);
      attribute.setValue( DataConverter.fromBoolean( destination.isEnabled() ));
      transaction.add(attribute);

      AddressPort address = new AddressPort(
         destination.getAddress(),
         destination.getPort());

      OctetString octets = new OctetString(getWriteKey(), 75, currentRow);
      // The address and port are packed into one octet string, the form parseAddress reads back.
      octets.setOctets(address.toOctets());
      transaction.add(octets);

      attribute = new IntegerObject(getWriteKey(), 76, currentRow);
      attribute.setValue( destination.getTimeout() );
      transaction.add(attribute);

      attribute = new IntegerObject(getWriteKey(), 77, currentRow);
      attribute.setValue( destination.getLevel() );
      transaction.add(attribute);

      attribute = new IntegerObject(getWriteKey(), 79, currentRow);
      attribute.setValue( DataConverter.fromBoolean( destination.isActive() ));
      transaction.add(attribute);

      attribute = new IntegerObject(getWriteKey(), 604, currentRow);
      // The mode goes out as its code, the value parseOperationMode passes to
      // OperatingMode.fromCode.
      attribute.setValue( destination.getMode().getCode() );
      transaction.add(attribute);
   }


   public void onWrite (final Transaction transaction) {
      currentRow++;

      // With a maximum of 4, onSend writes row 1 and three onWrite calls write rows 2 to 4.
      // The fourth call finishes instead.
      if (currentRow <= config.getMaxDestinations()) {
         writeCurrent(transaction);
      } else
         finish();
   }

}
