package unnamed;

/**
 * The circuits on the terminal bus, counted: all of them, or those of one connector type.
 */
public interface BusConfig extends ChangeSource, StateListener2 {

    int getCount();

    int countOf(ConnectorType type);
}
