/*
 * Fixed set of problem categories, each a menu node with a name, icon, tooltip and AlarmSeverity.
 * getChildren on any instance returns the same nine categories. highestSeverity reduces a mixed
 * array of displayables to the greatest severity among its ProblemType entries.
 */
package unnamed;

public class ProblemType extends MenuItemNode {
    public static final ProblemType REPLACEMENT_REQUIRED = new ProblemType("Replacement Required", "prob_replace.png", "Plug-in needs replacing", AlarmSeverity.MAJOR);
    public static final ProblemType RADIO_PATH_DOWN = new ProblemType("Radio path down", "prob_radio.png", "Radio path is down", AlarmSeverity.MAJOR);
    public static final ProblemType SYSTEM_FAILURE = new ProblemType("System failure", "prob_failure.png", "Failure in the transport system", AlarmSeverity.MAJOR);
    public static final ProblemType SYSTEM_WARNING = new ProblemType("System warning", "prob_warning.png", "Problem detected in the transport system", AlarmSeverity.MAJOR);
    public static final ProblemType CONFIGURATION_PROBLEM = new ProblemType("Configuration problem", "prob_config.png", "Software configuration problem", AlarmSeverity.MAJOR);
    public static final ProblemType DIAGNOSTICS_ACTIVE = new ProblemType("Diagnostics Active", "prob_diagnostic.png", "Diagnostic mode or test mode is active", AlarmSeverity.MAJOR);
    public static final ProblemType PLUGIN_INCORRECT = new ProblemType("Plug-in Incorrect", "prob_mismatch.png", "Plug-in missing, not the expected type, or not ready", AlarmSeverity.MINOR);
    public static final ProblemType CHECKING_PLUGIN = new ProblemType("Checking plug-in", "prob_checking.gif", "Checking the plug-in (can take up to 2 minutes)", AlarmSeverity.WARNING);
    public static final ProblemType PROTECTION_DEGRADED = new ProblemType("Protection degraded", "prob_degraded.png", "Protection degraded", AlarmSeverity.MAJOR);
    public static final ProblemType TRAFFIC_AFFECTED = new ProblemType("Traffic affected", "prob_radio.gif", "Traffic affected", AlarmSeverity.MAJOR);
    public static final ProblemType RING_WRAPPED = new ProblemType("Ring wrapped", "prob_ringwrap.png", "Ring wrapped", AlarmSeverity.NONE);
    public static final ProblemType MODULE_FAILURE = new ProblemType("Module Failure", "problem_software_failure.png", "Software has failed on this module", AlarmSeverity.WARNING);
    public static final ProblemType MODULE_NOT_RESPONDING = new ProblemType("Module not responding", "problem_software_failure.png", "The module is not responding", AlarmSeverity.WARNING);
    private final AlarmSeverity severity;

    /**
     * Private, so the constants above are the only instances.
     */
    private ProblemType(String name, String icon, String tooltip, AlarmSeverity severity) {
        super(name, icon, tooltip);
        this.severity = severity;
    }

    /**
     * Builds a new array on each call, so changing it affects no other caller. CHECKING_PLUGIN,
     * RING_WRAPPED, MODULE_FAILURE and MODULE_NOT_RESPONDING are left out.
     */
    @Override
    public Displayable[] getChildren() {
        Displayable[] problemTypes = new Displayable[]{ProblemType.REPLACEMENT_REQUIRED, ProblemType.RADIO_PATH_DOWN, ProblemType.SYSTEM_FAILURE, ProblemType.SYSTEM_WARNING, ProblemType.CONFIGURATION_PROBLEM, ProblemType.DIAGNOSTICS_ACTIVE, ProblemType.PLUGIN_INCORRECT, ProblemType.PROTECTION_DEGRADED, ProblemType.TRAFFIC_AFFECTED};
        return problemTypes;
    }

    public AlarmSeverity getSeverity() {
        return severity;
    }

    /**
     * Only an empty array returns NONE. The scan starts from WARNING, so a non-empty array with no
     * ProblemType, or whose entries never compare above WARNING, returns WARNING.
     */
    public static AlarmSeverity highestSeverity(Displayable[] items) {
        if (items.length == 0) {
            return AlarmSeverity.NONE;
        }
        AlarmSeverity highest = AlarmSeverity.WARNING;
        for (int i = 0; i < items.length; ++i) {
            ProblemType item;
            if (!(items[i] instanceof ProblemType)) continue;
            ProblemType type = item = (ProblemType)items[i];
            // Only a strictly greater severity replaces the current one, so ties keep the value
            // already held.
            if (type.getSeverity().compareTo(highest) <= 0) continue;
            highest = type.getSeverity();
        }
        return highest;
    }
}
