/*
 * Reads the node's tributary capabilities one entry at a time and turns each reply into a Link on
 * the ConfigListener. Each batch asks for nine integer attributes, all keyed by lastCount.
 * onReceive starts the walk from zero, and each onRead repeats it with the index of the previous
 * reply. A reply whose first value is zero ends the walk with finish. If that happens on the very
 * first entry, it is reported as missing capabilities. The first real entry resets the target, so
 * the list is rebuilt rather than appended to.
 */
package unnamed;

public class CapabilityCommand extends AbstractTerminalCommand {
    private ConfigListener target = null;
    private int lastCount;

    public CapabilityCommand(String name, Context context, Binding binding,
                             ConfigListener target) {
        super(name, context, binding);

        // The target is rejected at construction, so onValues can call it with no null checks.
        if (target == null) {
            throw new NullPointerException();
        }

        this.target = target;
    }

    public void onReceive(Transaction t) {
        setStateCode(2);
        // Starting at zero makes the first batch read from the beginning; each decoded reply then
        // moves lastCount forward.
        lastCount = 0;
        addCommands(t);
    }

    public void onRead(Transaction t) {
        addCommands(t);
    }

    /**
     * The order of these adds defines objects[0] to objects[8] in onValues. Changing it shifts
     * every decode there.
     */
    private void addCommands(Transaction t) {
        // All nine reads share the same lastCount, so one reply describes a single capability
        // entry.
        t.add(
                new IntegerObject(getReadKey(),
                        107, lastCount));
        t.add(
                new IntegerObject(getReadKey(),
                        108, lastCount));
        t.add(
                new IntegerObject(getReadKey(),
                        111, lastCount));
        t.add(
                new IntegerObject(getReadKey(),
                        109, lastCount));
        t.add(
                new IntegerObject(getReadKey(),
                        110, lastCount));
        t.add(
                new IntegerObject(getReadKey(),
                        758, lastCount));
        t.add(
                new IntegerObject(getReadKey(),
                        759, lastCount));
        t.add(
                new IntegerObject(getReadKey(),
                        760, lastCount));
        t.add(
                new IntegerObject(getReadKey(),
                        770, lastCount));
    }

    public void onValues(Object[] objects) {
        try {
            // The attribute index of the first object is the position of this entry: 1 for the
            // first, and so on.
            int count =
                    ((IntegerObject) objects[0]).getAttributes()
                            .getIndex();

            if (((IntegerObject) objects[0])
                    .getValue() == 0) {
                // An end marker on the first entry means the node reported no capabilities at all,
                // so it is raised as an error instead of a quiet finish.
                if (count == 1) {
                    throw new NamedText(
                            "Missing capabilities",
                            new MessageBuffer("No tributary capabilities found."));
                }

                finish();
            } else {
                CapacitySetting tributaryType =
                        (CapacitySetting) CapacitySetting.TRIBUTARY_TYPE.decode((IntegerObject) objects[0]);
                ImpedanceType impedance =
                        (ImpedanceType) ImpedanceType.TYPE.decode((IntegerObject) objects[1]);
                LineEncoding encoding =
                        (LineEncoding) LineEncoding.DESCRIPTOR.decode((IntegerObject) objects[2]);
                int lengthMin = ((IntegerObject) objects[3]).getValue();
                int lengthMax = ((IntegerObject) objects[4]).getValue();
                MuxMode mux =
                        (MuxMode) MuxMode.MUX_MODE_TYPE.decode((IntegerObject) objects[5]);
                CapacitySetting capacity =
                        (CapacitySetting) CapacitySetting.BACKPLANE_TYPE.decode((IntegerObject) objects[6]);
                int protocol = ((IntegerObject) objects[7]).getValue();
                int flags = ((IntegerObject) objects[8]).getValue();

                // Only the first entry clears the target, so a new walk replaces the earlier links
                // instead of adding duplicates.
                if (count == 1) {
                    target.reset();
                }

                Link link =
                        new Link(tributaryType,
                                capacity,
                                mux);
                target.addLink(link);

                // NONE values and a zero length range leave the link's defaults untouched. For
                // example, 0 and 0 skip setRange, while 0 and 133 set it.
                if (encoding != LineEncoding.NONE) {
                    target.setEncoding(link, encoding);
                }

                if (impedance != ImpedanceType.NONE) {
                    target.setImpedance(link, impedance);
                }

                if ((lengthMin != 0) || (lengthMax != 0)) {
                    target.setRange(link, lengthMin, lengthMax);
                }

                target.setSecondary(link, capacity, protocol);
                target.setFlags(link, flags);
                // Storing this index makes the next onRead ask for the entry after this one.
                lastCount = count;
            }
        } catch (LookupException e) {
            // A value that cannot be decoded adds a message under this command's name and stops
            // the walk.
            addBuffer(e.createFor(getName()));
            finish();
        }
    }
}
