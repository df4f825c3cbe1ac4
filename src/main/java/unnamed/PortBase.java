package unnamed;

/**
 * A named sensor port. Value changes reach the bucket listeners added through ChangeSource.
 */
public interface PortBase extends ChangeSource {
    String getName();

    boolean isActive();
}
