/*
 * Creates the component for the terminal capabilities model and hands out a Builder for each node
 * kind that the dispatcher base handles. createComponent wires a container to a model that refers
 * back to that container. handleWithContext is the one handler that takes a TerminalType and
 * passes getConfig(). Every other handler passes getContext() together with the caller's session,
 * context, binding, node and sink to a new builder of its own class. Each call makes a fresh
 * builder, and no state is kept here.
 */
package unnamed;

public class ComponentFactory8 extends EventDispatcher
{
    public ChangeSource createComponent(final Context context, final Binding binding) {
        // The container and its NamedContext share one name, and the context is given an
        // EmptyNodeListener.
        final ConcreteLocationContainer concreteLocationContainer = new ConcreteLocationContainer("TerminalCapabilitiesModel", new NamedContext("TerminalCapabilitiesModel", new EmptyNodeListener()));
        // The model takes the container itself as an argument, so it can only be set once the
        // container exists; the container, not the model, is what gets returned.
        concreteLocationContainer.setModel(new NccConfigTask("TerminalCapabilitiesModel", context, binding, concreteLocationContainer));
        return concreteLocationContainer;
    }
    
    @Override
    public Builder handleWithContext(final Session comparableish, final TerminalType terminalType, final Context context, final Binding binding, final ConfigurationSink configurationSink) {
        // Unlike the node handlers below, this one takes the terminal type and passes the
        // dispatcher's config instead of its context, with no tree node.
        return new TerminalComponentFactory(comparableish, terminalType, this.getConfig(), context, binding, configurationSink);
    }
    
    @Override
    public Builder handleRoot(final Session comparableish, final Context context, final Binding binding, final TreeNode2 treeNode2, final ConfigurationSink configurationSink) {
        // Each node handler from here on forwards its arguments in the same order, with
        // getContext() inserted after the session; only the builder class differs.
        return new PortPropertyFactory(comparableish, this.getContext(), context, binding, treeNode2, configurationSink);
    }
    
    @Override
    public Builder handleGroup(final Session comparableish, final Context context, final Binding binding, final TreeNode2 treeNode2, final ConfigurationSink configurationSink) {
        return new ProcessorFactory(comparableish, this.getContext(), context, binding, treeNode2, configurationSink);
    }
    
    @Override
    public Builder handleLeaf(final Session comparableish, final Context context, final Binding binding, final TreeNode2 treeNode2, final ConfigurationSink configurationSink) {
        return new ComponentFactory7(comparableish, this.getContext(), context, binding, treeNode2, configurationSink);
    }
    
    @Override
    public Builder handleSimple(final Session comparableish, final Context context, final Binding binding, final TreeNode2 treeNode2, final ConfigurationSink configurationSink) {
        return new ViewFactory2(comparableish, this.getContext(), context, binding, treeNode2, configurationSink);
    }
    
    @Override
    public Builder handleRange(final Session comparableish, final Context context, final Binding binding, final TreeNode2 treeNode2, final ConfigurationSink configurationSink) {
        return new RadioPropertyFactory(comparableish, this.getContext(), context, binding, treeNode2, configurationSink);
    }
    
    @Override
    public Builder handleLink(final Session comparableish, final Context context, final Binding binding, final TreeNode2 treeNode2, final ConfigurationSink configurationSink) {
        return new ComponentFactory6(comparableish, this.getContext(), context, binding, treeNode2, configurationSink);
    }
    
    @Override
    public Builder handleFlow(final Session comparableish, final Context context, final Binding binding, final TreeNode2 treeNode2, final ConfigurationSink configurationSink) {
        return new ComponentFactory9(comparableish, this.getContext(), context, binding, treeNode2, configurationSink);
    }
    
    @Override
    public Builder handleStatus(final Session comparableish, final Context context, final Binding binding, final TreeNode2 treeNode2, final ConfigurationSink configurationSink) {
        return new ViewFactory(comparableish, this.getContext(), context, binding, treeNode2, configurationSink);
    }
    
    @Override
    public Builder handleShared(final Session comparableish, final Context context, final Binding binding, final TreeNode2 treeNode2, final ConfigurationSink configurationSink) {
        return new WrappedSession(comparableish, this.getContext(), context, binding, treeNode2, configurationSink);
    }
    
    @Override
    public Builder handleCollection(final Session comparableish, final Context context, final Binding binding, final TreeNode2 treeNode2, final ConfigurationSink configurationSink) {
        return new ComponentFactory11(comparableish, this.getContext(), context, binding, treeNode2, configurationSink);
    }
    
    @Override
    public Builder handleTimers(final Session comparableish, final Context context, final Binding binding, final TreeNode2 treeNode2, final ConfigurationSink configurationSink) {
        return new ComponentFactory2(comparableish, this.getContext(), context, binding, treeNode2, configurationSink);
    }
}
