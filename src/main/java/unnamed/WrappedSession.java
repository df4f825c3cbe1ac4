/*
 * Subclass of ComponentFactory10 that forwards its constructor arguments and build calls unchanged
 * to the superclass, adding no behaviour of its own.
 */
package unnamed;

public class WrappedSession extends ComponentFactory10 {

    public WrappedSession( Session path, TerminalType termType, Context context, Binding binder, TreeNode2 portNode, ConfigurationSink configItemSink) {
        super( path, termType, context, binder, portNode, configItemSink) ;
    }

    public ChangeSource build( CertificateKeys keys, NamedSource source ) {
        return super.build( keys, source ) ;
    }
}
