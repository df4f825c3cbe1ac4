package unnamed;

/**
 * The result of a validity check: a type, which picks the icon a renderer shows, and the messages
 * that explain it. Results are immutable.
 */
public class DefaultStyle {

    private static final DefaultStyle COMPATIBLE =
        new DefaultStyle(ValidityCheckResultType.TRANSPARENT, new String[0]);

    /**
     * The result for a setting that does not fit the terminal bus.
     */
    public static final DefaultStyle incompatible = new DefaultStyle(
        ValidityCheckResultType.INCOMPATIBLE_CIRCUIT_TYPE,
        new String[] { "This setting is incompatible with the terminal bus configuration." });

    private final ValidityCheckResultType type;
    private final String[] messages;

    private DefaultStyle(ValidityCheckResultType type, String[] messages) {
        Preconditions.checkNotNull(type, messages);
        this.type = type;
        this.messages = (String[]) messages.clone();
    }

    /**
     * The shared valid result, with no messages.
     */
    public static DefaultStyle compatible() {
        return COMPATIBLE;
    }

    public static DefaultStyle create(ValidityCheckResultType type, String[] messages) {
        return new DefaultStyle(type, messages);
    }

    public ValidityCheckResultType getType() {
        return type;
    }

    public boolean isValid() {
        return type == COMPATIBLE.type;
    }

    /**
     * A copy, so callers cannot change the result.
     */
    public String[] getMessages() {
        return (String[]) messages.clone();
    }

    public String toString() {
        StringBuffer text = new StringBuffer(String.valueOf(type));
        for (int i = 0; i < messages.length; i++) {
            text.append(i == 0 ? ": " : "; ").append(messages[i]);
        }
        return text.toString();
    }
}
