package unnamed;

/**
 * The session's own part (MODEL_PROVIDER and SOURCE): it names the terminal, whose address is
 * its description, and tells its listeners when the session's parts change.
 */
public interface SourceModel extends Labelled, ChangeSource {
}
