/*
 * Holds a named message text, built either from a buffer or from lines with a line break between
 * each pair; for example, ["a", "b"] gives a, break, b.
 */
package unnamed;

public class NamedText extends LookupException {
    private MessageBuffer text;

    public NamedText(String name, MessageBuffer text) {
        super(name);
        this.text = text;
    }

    public NamedText(String name, String[] lines) {
        super(name);
        text = new MessageBuffer();
        for (int i = 0; i < lines.length; i++) {
            if (i != 0) {
                text.newLine();
            }
            text.append(new MessageBuffer(lines[i]));
        }
    }

    public MessageBuffer createDefault() {
        return createFor(null);
    }

    /**
     * The name is ignored; every call returns the same buffer.
     */
    public MessageBuffer createFor(String name) {
        return text;
    }
}
