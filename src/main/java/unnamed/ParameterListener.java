/*
 * Receives named parameter changes with mode, kind and value, and named flag changes.
 */
package unnamed;

public interface ParameterListener
{
    void onParamChanged(final String p0, final LaunchMode p1, final ParameterKind p2, final Object p3);
    
    void onFlagChanged(final String p0, final boolean p1);
}
