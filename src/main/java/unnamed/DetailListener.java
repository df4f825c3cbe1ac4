/*
 * Bridges a tributary card's line table on the terminal to a ChannelRelay, which holds each line's
 * values between reads and writes. The line count passes straight through to the relay. For each
 * line, addReads queues five objects under the read key and readLine takes their values back by
 * position, so both must list the same objects in the same order; addWrites builds the same five
 * under the write key from the relay's values.
 */
package unnamed;

/**
 * Reads the number of tributary lines of a tributary card (object 100), then each line's name
 * (101), commissioned state (103), impedance (104), line length (105) and line encoding (106);
 * writes the five back for lines 1 through the count. The lines' type (102) is written by
 * TributaryConfigHandler.
 */
public class DetailListener extends LineTableCommand {
    private final ChannelRelay lines;

    public DetailListener(String name, Context context, Binding config, ChannelRelay lines) {
        super(name, context, config, 100);
        Preconditions.checkNotNull(lines);
        this.lines = lines;
    }

    public void setLineCount(int count) {
        lines.setLineCount(count);
    }

    public int getLineCount() {
        return lines.getLineCount();
    }

    public void addReads(Transaction transaction, int line) {
        transaction.add(new DisplayString(getReadKey(), 101, line));
        transaction.add(new IntegerObject(getReadKey(), 103, line));
        transaction.add(new IntegerObject(getReadKey(), 104, line));
        transaction.add(new IntegerObject(getReadKey(), 105, line));
        transaction.add(new IntegerObject(getReadKey(), 106, line));
    }

    /**
     * A value the program does not know is reported and the line keeps its cleared setting.
     */
    public void readLine(Object[] subjects, int line) {
        int row = line - 1;
        lines.setName(row, ((DisplayString) subjects[0]).getValue());
        int commissioned = ((IntegerObject) subjects[1]).getValue();
        try {
            lines.setCommissioned(row, DataConverter.toTruthValue(commissioned));
        } catch (IllegalArgumentException ex) {
            // Logs the raw code beside the value the line keeps, since the relay was not set for
            // this row.
            logChange("Tributary " + line + " Commissioned", Integer.toString(commissioned), "false");
        }
        int impedance = ((IntegerObject) subjects[2]).getValue();
        try {
            lines.setImpedance(row, ImpedanceType.fromCode(impedance));
        } catch (IllegalArgumentException ex) {
            logChange("Tributary " + line + " Impedance", Integer.toString(impedance), ImpedanceType.NONE.toString());
        }
        // The length is stored as read; it is not decoded, so nothing is logged for it.
        lines.setLineLength(row, ((IntegerObject) subjects[3]).getValue());
        int encoding = ((IntegerObject) subjects[4]).getValue();
        try {
            lines.setEncoding(row, LineEncoding.fromValue(encoding));
        } catch (IllegalArgumentException ex) {
            logChange("Tributary " + line + " Line Encoding", Integer.toString(encoding), LineEncoding.NONE.toString());
        }
    }

    public void addWrites(Transaction transaction, int line) {
        int row = line - 1;
        // Each object is filled from the relay's row before it joins the transaction.
        DisplayString name = new DisplayString(getWriteKey(), 101, line);
        name.setValue(lines.getName(row));
        transaction.add(name);
        IntegerObject commissioned = new IntegerObject(getWriteKey(), 103, line);
        // fromBoolean turns the flag into the terminal's integer code.
        commissioned.setValue(DataConverter.fromBoolean(lines.isCommissioned(row)));
        transaction.add(commissioned);
        IntegerObject impedance = new IntegerObject(getWriteKey(), 104, line);
        // Impedance and encoding are written as their codes, the codes that fromCode and fromValue
        // decode when the line is read.
        impedance.setValue(lines.getImpedance(row).getCode());
        transaction.add(impedance);
        IntegerObject length = new IntegerObject(getWriteKey(), 105, line);
        length.setValue(lines.getLineLength(row));
        transaction.add(length);
        IntegerObject encoding = new IntegerObject(getWriteKey(), 106, line);
        encoding.setValue(lines.getEncoding(row).getCode());
        transaction.add(encoding);
    }
}
