package unnamed;

/**
 * The session's own part (MODEL_PROVIDER and SOURCE): it names the terminal, whose address is
 * its description, and tells its listeners when the session's parts change. Parts that take the
 * terminal's address depend on it: it is ready while a session is open.
 */
public interface SourceModel extends Labelled, ChangeSource, StateListener2 {
}
