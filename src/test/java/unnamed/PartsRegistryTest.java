/*
 * Tests how a DomainRegistry turns a key into a part through the Factory set as its builder. Each
 * part the factory returns is kept, so resolving the key again gives the same object, and ALARMS
 * built inside SUMMARY_VIEW is the one later resolved. A null from the factory is not kept, and a
 * registry with no builder throws IllegalStateException. PRIMARY and PARENT go to the registered
 * provider or to the parent. DelegatingProcessor gets its factory from
 * ModelFactory.createGroupWrapper, and each Factory logs every title it is asked to build, so
 * tests can count build calls.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * A part key resolves through a node's parts registry to the part its factory builds: once, under
 * the name of the key and the node, and shared by every part that asks for it; other scopes go to
 * the registries registered for them.
 */
public class PartsRegistryTest {

    /**
     * Part is a ChangeSource that ignores listeners and always reports ready. name keeps the title
     * the factory was given and uses keeps the part it was built from, so tests can check both the
     * naming and the sharing.
     */
    static class Part implements ChangeSource {
        final String name;
        final Part uses;

        Part(String name, Part uses) {
            this.name = name;
            this.uses = uses;
        }

        public void addListener(BucketListener listener) {
        }

        public void removeListener(BucketListener listener) {
        }

        public boolean isReady() {
            return true;
        }
    }

    static final Context TERMINAL = new Context() {
        public IpAddress getAddress() {
            return new IpAddress("127.0.0.1");
        }
    };

    /**
     * The binding's element is a StringParam of the name, and that name is the part after the
     * slash in the titles the tests expect.
     */
    static Binding slot(final String name) {
        return new Binding() {
            public Element2 getElement() {
                return new StringParam(name);
            }
        };
    }

    /** Builds ALARMS on its own and SUMMARY_VIEW from the ALARMS part; nothing else. */
    static class Factory extends AbstractComponentFactory {
        /**
         * built gets one title per build call, including calls that return null, so its size
         * counts calls.
         */
        final List built = new ArrayList();

        Factory(Session registry, Binding binding, TreeNode2 node) {
            super(registry, TerminalType.INU_TYPE, TERMINAL, binding, node, new EmptyNodeListener());
        }

        public ChangeSource build(CertificateKeys key, NamedSource context) {
            built.add(context.getTitle());
            if (key == CertificateKeys.ALARMS) {
                return new Part(context.getTitle(), null);
            }
            if (key == CertificateKeys.SUMMARY_VIEW) {
                // create goes back through the registry for ALARMS. The first test expects this
                // part to be the very one a later ALARMS resolve returns.
                return new Part(context.getTitle(), (Part) create(CertificateKeys.ALARMS));
            }
            return null;
        }
    }

    /**
     * Gives a registry with no parent whose parts carry the slot name in their titles.
     */
    private static DomainRegistry registryFor(String slotName) {
        DomainRegistry registry = new DomainRegistry(null);
        registry.setBuilder(new Factory(registry, slot(slotName), null));
        return registry;
    }

    @Test
    public void partKeyResolvesToOneSharedPartBuiltByTheFactory() {
        DomainRegistry registry = new DomainRegistry(null);
        Factory factory = new Factory(registry, slot("slot3"), null);
        registry.setBuilder(factory);

        // SUMMARY_VIEW is resolved first and builds ALARMS along the way. The ALARMS resolve then
        // finds that part, so only two builds happen and the count at the end is 2.
        Part summary = (Part) registry.resolve(CertificateKeys.SUMMARY_VIEW, BindingTypes.LOCAL, true);
        Part alarms = (Part) registry.resolve(CertificateKeys.ALARMS, BindingTypes.DEFAULT, true);

        assertEquals("SUMMARY_VIEW(127.0.0.1/slot3)", summary.name);
        assertEquals("ALARMS(127.0.0.1/slot3)", alarms.name);
        assertSame(alarms, summary.uses);
        assertSame(summary, registry.resolve(CertificateKeys.SUMMARY_VIEW, BindingTypes.LOCAL, true));
        assertEquals(2, factory.built.size());
    }

    @Test
    public void keyWithoutPartIsAskedForAgain() {
        DomainRegistry registry = new DomainRegistry(null);
        Factory factory = new Factory(registry, slot("slot3"), null);
        registry.setBuilder(factory);

        // The factory returns null for TIMER and the null is not kept, so the second resolve calls
        // build again and the count reaches 2.
        assertNull(registry.resolve(CertificateKeys.TIMER, BindingTypes.LOCAL, true));
        assertNull(registry.resolve(CertificateKeys.TIMER, BindingTypes.LOCAL, true));
        assertEquals(2, factory.built.size());
    }

    @Test(expected = IllegalStateException.class)
    public void registryWithoutFactoryCannotBuild() {
        new DomainRegistry(null).resolve(CertificateKeys.ALARMS, BindingTypes.LOCAL, true);
    }

    @Test
    public void otherScopesResolveInTheirRegisteredRegistries() {
        DomainRegistry parent = registryFor("terminal");
        DomainRegistry primary = registryFor("slot1");
        DomainRegistry node = new DomainRegistry(parent);
        node.registerProvider(BindingTypes.PRIMARY, primary);

        assertEquals("ALARMS(127.0.0.1/slot1)",
                ((Part) node.resolve(CertificateKeys.ALARMS, BindingTypes.PRIMARY, true)).name);
        assertEquals("ALARMS(127.0.0.1/terminal)",
                ((Part) node.resolve(CertificateKeys.ALARMS, BindingTypes.PARENT, true)).name);
        // SECONDARY has no registered provider, so the node answers null.
        assertNull(node.resolve(CertificateKeys.ALARMS, BindingTypes.SECONDARY, true));

        // A reset drops the registered scopes but keeps the parent.
        node.reset();
        assertNull(node.resolve(CertificateKeys.ALARMS, BindingTypes.PRIMARY, true));
        assertNotNull(node.resolve(CertificateKeys.ALARMS, BindingTypes.PARENT, true));
    }

    @Test
    public void nodeProcessorResolvesThroughTheFactoryItsModelFactoryGives() {
        final TreeNode2 node = node(ComponentType2.RADIO_ACCESS_CARD);
        ModelFactory models = new ModelFactoryStub() {
            public Builder createGroupWrapper(Session registry, Context context, Binding binding,
                    TreeNode2 tracker, ConfigurationSink sink) {
                assertSame(node, tracker);
                return new Factory(registry, binding, tracker);
            }
        };
        // The title expected below ends in slot2, which comes from the binding the processor
        // passes to createGroupWrapper.
        DelegatingProcessor processor = new DelegatingProcessor(node, TERMINAL, models,
                ContextId.SLOT2, null);

        assertEquals("ALARMS(127.0.0.1/slot2)",
                ((Part) processor.resolve(CertificateKeys.ALARMS, BindingTypes.LOCAL, true)).name);
    }

    /** A tree node of the given type; every other query answers a default. */
    static TreeNode2 node(final ComponentType2 type) {
        // findChild and getFirstChild answer the node's type. equals and hashCode use identity, so
        // the assertSame check in createGroupWrapper compares against this exact proxy.
        return (TreeNode2) Proxy.newProxyInstance(TreeNode2.class.getClassLoader(),
                new Class[] { TreeNode2.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("findChild") || method.getName().equals("getFirstChild")) {
                            return type;
                        }
                        if (method.getName().equals("equals")) {
                            return proxy == args[0];
                        }
                        if (method.getName().equals("hashCode")) {
                            return System.identityHashCode(proxy);
                        }
                        Class r = method.getReturnType();
                        // Methods returning boolean or int get FALSE or 0, because a null for a
                        // primitive return type makes the proxy call throw NullPointerException.
                        if (r == boolean.class) return Boolean.FALSE;
                        if (r == int.class) return 0;
                        return null;
                    }
                });
    }

    /**
     * createComponent and createWrapper throw, so a test fails at once if the code under test
     * takes either path. Subclasses supply createGroupWrapper.
     */
    abstract static class ModelFactoryStub implements ModelFactory {
        public ChangeSource createComponent(Context context, Binding binding) {
            throw new UnsupportedOperationException();
        }

        public void setSource(TerminalType type) {
        }

        public Builder createWrapper(Session registry, Context context, Binding binding, ConfigurationSink sink) {
            throw new UnsupportedOperationException();
        }

        public TerminalHandler getConfig() {
            return null;
        }
    }
}
