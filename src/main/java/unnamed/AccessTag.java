package unnamed;

/**
 * Marker type used to reach the private constructor of ClampedEditorField.
 */
public class AccessTag
{
    /**
     * Carries no state; ClampedEditorField never reads the instance, so null works too.
     */
    public AccessTag()
    {
        super();
    }
}
