package unnamed;

import java.awt.Color;

/**
 * Alarm severity of a catalogue entry or of a polled alarm state. Constants are declared from the
 * lowest to the highest severity, so compareTo (construction order) ranks them. The code is the
 * value the terminal uses for the severity; 0 is no severity.
 */
public class AlarmSeverity extends CodedEnum {

    /**
     * No severity: grouping entries of a catalogue, and the state before anything is known.
     */
    public static final AlarmSeverity NONE =
            new AlarmSeverity("None", "No alarm", "StateInformation", 0);

    /**
     * An alarm that was raised and has cleared.
     */
    public static final AlarmSeverity CLEARED =
            new AlarmSeverity("Cleared", "Alarm cleared", "StateCleared", 1);

    /**
     * Event entries: reported once, never raised or cleared.
     */
    public static final AlarmSeverity EVENT =
            new AlarmSeverity("Event", "Information event", "StateInformation", 2);

    /**
     * A reported value that is no known severity. Its code -1 is never sent by the terminal.
     */
    public static final AlarmSeverity INVALID =
            new AlarmSeverity("Indeterminate", "Alarm severity unknown", "StateIndetermined", -1);

    public static final AlarmSeverity WARNING =
            new AlarmSeverity("Warning", "Warning alarm", "StateWarning", 3);

    public static final AlarmSeverity MINOR =
            new AlarmSeverity("Minor", "Minor alarm", "StateMinor", 4);

    public static final AlarmSeverity MAJOR =
            new AlarmSeverity("Major", "Major alarm", "StateMajor", 5);

    public static final AlarmSeverity CRITICAL =
            new AlarmSeverity("Critical", "Critical alarm", "StateCritical", 6);

    private final String description;
    private final String colorKey;

    private AlarmSeverity(String name, String description, String colorKey, int code) {
        super(name, code);
        this.description = description;
        this.colorKey = colorKey;
    }

    /**
     * Returns the terminal's code for this severity.
     */
    public int getLevel() {
        return getCode();
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the severity colour from ThemeColors.
     */
    public Color getColor() {
        return ThemeColors.getColor(colorKey);
    }

    /**
     * Decodes a terminal code; an unknown code throws IllegalArgumentException.
     */
    public static AlarmSeverity fromValue(int value) {
        return (AlarmSeverity) forCode(AlarmSeverity.class, value);
    }
}
