/*
 * Interface for a factory that creates change sources and builders from a context and binding,
 * optionally with session, sink and tree node, and exposes a terminal handler.
 */
package unnamed;

public interface ModelFactory
{
    ChangeSource createComponent(final Context p0, final Binding p1);
    
    void setSource(final TerminalType p0);
    
    Builder createWrapper(final Session p0, final Context p1, final Binding p2, final ConfigurationSink p3);
    
    Builder createGroupWrapper(final Session p0, final Context p1, final Binding p2, final TreeNode2 p3, final ConfigurationSink p4);
    
    TerminalHandler getConfig();
}
