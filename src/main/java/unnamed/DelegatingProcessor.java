/*
 * A Session and Binding that forwards every call except the element accessors to a DomainRegistry
 * built at construction. Binding lookups, provider registration, lifecycle start and stop, reset,
 * owner, listeners and status all come from that registry.
 */
package unnamed;

import java.util.List;

public class DelegatingProcessor implements Session, Binding
{
    private DomainRegistry registry;
    private Element2 element;

    public DelegatingProcessor(TreeNode2 outerContext, Context context, ModelFactory modelFactory, Element2 element, Session parent)
    {
        // parent is not among the checked arguments; it goes to the registry as its root-level
        // session.
        Preconditions.checkAllNotNull(new Object[] { context, modelFactory, element, outerContext });

        // Set before createRegistry, which hands this to the model factory, so getElement already
        // returns it during that call.
        this.element = element;
        this.registry = createRegistry(modelFactory, context, outerContext, parent);
    }

    private DomainRegistry createRegistry(ModelFactory modelFactory, Context context, TreeNode2 parent, Session rootLevel)
    {
        Preconditions.checkNotNull(modelFactory);
        DomainRegistry created = new DomainRegistry(rootLevel);
        // The new registry is passed twice, with this as the Binding, and the builder that comes
        // back is attached to that same registry.
        Builder handler = modelFactory.createGroupWrapper(created, context, this, parent, created);
        created.setBuilder(handler);
        return created;
    }

    public ChangeSource resolve(CertificateKeys key, BindingTypes stage, boolean required)
    {
        return this.registry.resolve(key, stage, required);
    }

    public List instancesOfKind(int groupId)
    {
        return this.registry.instancesOfKind(groupId);
    }

    public void registerProvider(BindingTypes stage, Session owner)
    {
        this.registry.registerProvider(stage, owner);
    }

    public void reset()
    {
        this.registry.reset();
    }

    public Element2 getElement()
    {
        return this.element;
    }

    public void setElement(Element2 element)
    {
        Preconditions.checkNotNull(element);
        this.element = element;
    }

    public void setOwner(BucketListener owner)
    {
        this.registry.setOwner(owner);
    }

    public void start()
    {
        this.registry.start();
    }

    public HealthStatus getStatus()
    {
        // Status is the registry's root object.
        return this.registry.getRoot();
    }

    public void stop()
    {
        this.registry.stop();
    }

    public void addLifecycleListener(LifecycleListener2 listener)
    {
        this.registry.addLifecycleListener(listener);
    }
}
