package unnamed;

/**
 * A part that its terminal command keeps up to date (see setModel).
 */
public class BufferedRelay extends BaseView {

    public BufferedRelay(String name, NamedSource source) {
        super(source);
    }
}
