/*
 * A terminal command that reads two display strings into nameSource as its text and label, then
 * later writes nameSource's values back. prepare queues both reads under the read key. onPrepared
 * takes the results in the same order, stores them and calls finish. onSend queues writes of the
 * current text and label under the write key.
 */
package unnamed;

public class TerminalNameEdit extends AbstractTerminalCommand {
    private Configurable2 nameSource = null;

    public TerminalNameEdit(String name, Context context, Binding binding, Configurable2 nameSource) {
        super(name, context, binding);
        // The null check comes after super, so a null name is first passed to the superclass
        // constructor.
        if (name == null) throw new NullPointerException();
        this.nameSource = nameSource;
    }

    public void prepare(Transaction trans) {
        trans.add(new DisplayString(getReadKey(), 87, 0));
        trans.add(new DisplayString(getReadKey(), 86, 0));
    }

    /**
     * data[0] and data[1] are read as the terminal name and the site name, matching the order in
     * which prepare adds them.
     */
    public void onPrepared(Object[] data) {
        final String ne = ((DisplayString) data[0]).getValue();
        final String site = ((DisplayString) data[1]).getValue();

        // A rejected name is not dropped; it is replaced by its truncated form, and the change is logged.
        try {
            nameSource.setText(ne);
        } catch (InvalidNameException e) {
            // The terminal name is cut to nameSource.getCount(); the site name below is cut to
            // nameSource.getIndex().
            final String errorName = truncate("Terminal name", ne, nameSource.getCount());
            nameSource.setText(errorName);
        }

        try {
            nameSource.setLabel(site);
        } catch (InvalidNameException e) {
            String errorSite = truncate("Site name", site, nameSource.getIndex());
            nameSource.setLabel(errorSite);
        }

        // Runs after both values have been stored, whether or not either one had to be truncated.
        finish();
    }

    public void onSend(Transaction trans) {
        DisplayString ne = new DisplayString(getWriteKey(), 87, 0);
        ne.setValue(nameSource.getText());
        trans.add(ne);

        DisplayString site = new DisplayString(getWriteKey(), 86, 0);
        site.setValue(nameSource.getLabel());
        trans.add(site);
    }
}
