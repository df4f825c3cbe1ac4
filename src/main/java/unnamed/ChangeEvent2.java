package unnamed;

/**
 * A named change of its source; the changed values travel as name/value pairs.
 */
public class ChangeEvent2 extends NamedValueEvent {

    public ChangeEvent2(Object source, String name) {
        super(source, name);
    }
}
