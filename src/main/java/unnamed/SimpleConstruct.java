/*
 * A MessageBuffer whose constructors always pass true, with optional parameters.
 */
package unnamed;

public class SimpleConstruct extends MessageBuffer {
    public SimpleConstruct() {
        super(true);
    }

    public SimpleConstruct(String parameters) {
        super(true, parameters);
    }
}
