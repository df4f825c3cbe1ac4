package unnamed;

/**
 * The view that reads the protection lock states for TwoStateControl's toggles.
 */
public interface ParentControl extends IndicatorHost {
}
