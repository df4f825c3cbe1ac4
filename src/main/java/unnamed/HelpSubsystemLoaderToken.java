package unnamed;

/**
 * Token type for the DisabledHelpSubsystem constructor used by
 * HelpSubsystemLoader.
 */
public class HelpSubsystemLoaderToken {
}
