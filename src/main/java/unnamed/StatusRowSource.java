package unnamed;

import java.awt.Component;

/**
 * The protection lock rows of a protected link: the Tx online (upper), Rx online (middle) and Rx
 * source (lower) lock controls, and the protection type they apply to.
 */
public interface StatusRowSource {
    ProtectionType getProtectionType();

    Component getUpperComponent();

    Component getMiddleComponent();

    Component getLowerComponent();
}
