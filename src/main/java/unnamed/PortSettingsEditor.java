/*
 * Reads and writes a settings record through a terminal transaction. onReceive requests twelve
 * display-string fields, and onValues gets them back in that order, stores each into the
 * ContactInfo, shortens any value the record rejects, then calls finish. onSend writes the name
 * and site grid and, for each of the five indexes with a description, one more field. The
 * ContactInfo is required at construction and shared by all three steps.
 */
package unnamed;

public class PortSettingsEditor extends AbstractTerminalCommand
{

    private ContactInfo settings = null;

    public PortSettingsEditor(String name, Context context, Binding binding, ContactInfo settings)
    {
        super(name, context, binding);
        // A null record is rejected here rather than on its first use in a callback.
        if (settings == null)
        {
            throw new NullPointerException();
        } else
        {
            this.settings = settings;
            return;
        }
    }

    public void onReceive(Transaction transaction)
    {
        // This order fixes the positions read in onValues: 0 is contact, 1 site grid, 2 to 6
        // descriptions, 7 to 11 notes.
        transaction.add(new DisplayString(getReadKey(), 88, 0));
        transaction.add(new DisplayString(getReadKey(), 89, 0));
        transaction.add(new DisplayString(getReadKey(), 90, 0));
        transaction.add(new DisplayString(getReadKey(), 92, 0));
        transaction.add(new DisplayString(getReadKey(), 94, 0));
        transaction.add(new DisplayString(getReadKey(), 96, 0));
        transaction.add(new DisplayString(getReadKey(), 98, 0));
        transaction.add(new DisplayString(getReadKey(), 91, 0));
        transaction.add(new DisplayString(getReadKey(), 93, 0));
        transaction.add(new DisplayString(getReadKey(), 95, 0));
        transaction.add(new DisplayString(getReadKey(), 97, 0));
        transaction.add(new DisplayString(getReadKey(), 99, 0));
    }

    public void onSend(Transaction transaction)
    {
        // Writes reuse the codes of read positions 0 and 1, then those of read positions 7 to 11,
        // each written only when hasDescription is true for its index; the codes of positions 2 to
        // 6 are never written.
        DisplayString field = new DisplayString(getWriteKey(), 88, 0);
        field.setValue(settings.getName());
        transaction.add(field);
        field = new DisplayString(getWriteKey(), 89, 0);
        field.setValue(settings.getSiteGrid());
        transaction.add(field);
        if (settings.hasDescription(0))
        {
            field = new DisplayString(getWriteKey(), 91, 0);
            field.setValue(settings.getLabel(0));
            transaction.add(field);
        }
        if (settings.hasDescription(1))
        {
            field = new DisplayString(getWriteKey(), 93, 0);
            field.setValue(settings.getLabel(1));
            transaction.add(field);
        }
        if (settings.hasDescription(2))
        {
            field = new DisplayString(getWriteKey(), 95, 0);
            field.setValue(settings.getLabel(2));
            transaction.add(field);
        }
        if (settings.hasDescription(3))
        {
            field = new DisplayString(getWriteKey(), 97, 0);
            field.setValue(settings.getLabel(3));
            transaction.add(field);
        }
        if (settings.hasDescription(4))
        {
            field = new DisplayString(getWriteKey(), 99, 0);
            field.setValue(settings.getLabel(4));
            transaction.add(field);
        }
    }

    public void onValues(Object values[])
    {
        String value = ((DisplayString)values[0]).toString();
        try
        {
            // A value the record rejects with InvalidNameException is stored again after truncate,
            // given the field's label and a number from the record: getIndex for contact, getSize
            // for site grid, getSpeed for descriptions and notes.
            settings.setContact(value);
        }
        catch (InvalidNameException e)
        {
            settings.setContact(truncate("Contact", value, settings.getIndex()));
        }
        value = ((DisplayString)values[1]).toString();
        try
        {
            settings.setSiteGrid(value);
        }
        catch (InvalidNameException e)
        {
            settings.setSiteGrid(truncate("Site grid", value, settings.getSize()));
        }
        // Descriptions and notes are written only while setDescriptionEditable is true, and it is
        // turned off again before finish. Notes follow descriptions, so hasDescription is asked
        // after all five descriptions are stored.
        settings.setDescriptionEditable(true);
        setDescription(0, ((DisplayString)values[2]).toString());
        setDescription(1, ((DisplayString)values[3]).toString());
        setDescription(2, ((DisplayString)values[4]).toString());
        setDescription(3, ((DisplayString)values[5]).toString());
        setDescription(4, ((DisplayString)values[6]).toString());
        setNoteIfEnabled(0, ((DisplayString)values[7]).toString());
        setNoteIfEnabled(1, ((DisplayString)values[8]).toString());
        setNoteIfEnabled(2, ((DisplayString)values[9]).toString());
        setNoteIfEnabled(3, ((DisplayString)values[10]).toString());
        setNoteIfEnabled(4, ((DisplayString)values[11]).toString());
        settings.setDescriptionEditable(false);
        finish();
    }

    private void setNoteIfEnabled(int index, String value)
    {
        if (settings.hasDescription(index))
        {
            try
            {
                settings.setNote(index, value);
            }
            catch (InvalidNameException e)
            {
                // Labels count from 1, so index 0 is reported as "Note 1".
                settings.setNote(index, truncate((new StringBuffer()).append("Note ").append(index + 1).toString(), value, settings.getSpeed()));
            }
        }
    }

    private void setDescription(int index, String value)
    {
        // An empty string clears the description by storing null. Any other value takes the same
        // reject-and-truncate path as the notes.
        if (!value.equals(""))
        {
            try
            {
                settings.setDescription(index, value);
            }
            catch (InvalidNameException e)
            {
                settings.setDescription(index, truncate((new StringBuffer()).append("Description ").append(index + 1).toString(), value, settings.getSpeed()));
            }
        } else
        {
            settings.setDescription(index, null);
        }
    }

}
