package unnamed;

/**
 * Channel state of a radio link, read as levels of readiness.
 */
public interface ConnectionSource extends ChangeSource {
    boolean isAvailable();

    boolean isLinkUp();

    boolean isPrbsActive();

    boolean isEmpty();

    boolean isLeftEnabled();

    boolean isRightEnabled();
}
