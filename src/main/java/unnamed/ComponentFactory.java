/*
 * Builds the list of tree nodes for the components a ComponentSource2 marks visible, reusing nodes
 * from an earlier list where allowed. buildComponents first indexes the earlier nodes by
 * ContextId, leaving out those whose ids are in keys so that they get rebuilt. It then walks the
 * visible components in order. Each one is skipped if it is an outdoor unit, reused if indexed, or
 * else built as a node class chosen by its component type. A built node is named through the
 * TerminalHandler and reset when the source reports its template as registered.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentFactory {
    private final ComponentSource2 componentSource;
    private final Context context;
    private final ModelFactory resolver;
    private final Session factory;
    private TerminalHandler namer;
    /**
     * Holds nodes from the previous list, keyed by ContextId. indexExisting clears it on every
     * buildComponents call, so it holds only the latest call's reusable nodes.
     */
    private final Map built = new HashMap();
    private PropertyAccessor settings;

    public ComponentFactory(
        TerminalHandler config,
        PropertyAccessor settings,
        ComponentSource2 componentSource,
        Context context,
        ModelFactory resolver,
        Session factory) {
        Preconditions.requireBothNonNull(
            config,
            settings
            );
        this.namer = config;
        this.settings = settings;
        this.componentSource = componentSource;
        this.context = context;
        this.resolver = resolver;
        this.factory = factory;
    }

    /**
     * Components for which buildFor yields null are left out, so the result can be shorter than
     * getVisibleComponents().
     */
    public List buildComponents(List list, Element2[] keys) {
        indexExisting(list, keys);
        ArrayList result = new ArrayList();
        NamedItem2[] ts = componentSource.getVisibleComponents();
        for (int i = 0; i < ts.length; i++) {
            addIfPresent(
                result,
                buildFor(ts[i]));
        }
        return result;
    }

    private void indexExisting(List list, Element2[] keys) {
        built.clear();
        for (int i = 0; i < list.size(); i++) {
            TreeNode2 node =
                (TreeNode2)list.get(i);
            ContextId id =
                ContextId.from(node.getElement());
            // Ids listed in keys are not indexed, so those components miss in findExisting and get
            // a fresh node.
            if (!ContextId.contains(keys, id)) {
                built.put(id, node);
            }
        }
    }

    private void addIfPresent(List list, TreeNode2 node) {
        if (node != null) {
            list.add(node);
        }
    }

    private TreeNode2 buildFor(NamedItem2 t) {
        // Outdoor units get no node of their own; in this class they appear only as the parent
        // passed to buildWithParent.
        if (t == null || isPlaceholder(t)) {
            return null;
        }
        // Reuse is checked before the type, so a kept node is returned as is, without applyFlags
        // running again.
        TreeNode2 existing = findExisting(t);
        if (existing != null) {
            return existing;
        } else if (isGroupType(t)) {
            return buildLinked(t);
        } else if (isSpacerType(t) || isSlotType(t)) {
            return buildPlain(t);
        } else if (isRowType(t)) {
            return buildPlain(t);
        } else if (isTextType(t)) {
            return buildFromEnd(t);
        } else if (isLinkType(t)) {
            return buildLabel(t);
        } else {
            // With assertions disabled, an unknown type yields null and is left out of the result.
            assert false : new StringBuffer()
                .append("Build failed for component: ")
                .append(t)
                .toString();
            return null;
        }
    }

    private TreeNode2 findExisting(NamedItem2 t) {
        assert !isPlaceholder(t);
        ContextId id = ContextId.from(t.getTemplate());
        return (TreeNode2)built.get(id);
    }

    private boolean isPlaceholder(NamedItem2 t) {
        return t.getKey() == ComponentType2.OUTDOOR_UNIT;
    }

    private boolean isLinkType(NamedItem2 t) {
        return t.getKey() == ComponentType2.NODE_PROTECTION_CARD
            || t.getKey() == ComponentType2.NODE_CONTROLLER_CARD
            || t.getKey() == ComponentType2.FAN_CARD;
    }

    private boolean isTextType(NamedItem2 t) {
        return t.getKey() == ComponentType2.RADIO_ACCESS_CARD;
    }

    private boolean isGroupType(NamedItem2 t) {
        return t.getKey() == ComponentType2.AUXILIARY_CARD;
    }

    private boolean isSpacerType(NamedItem2 t) {
        return t.getKey() == ComponentType2.DATA_ACCESS_CARD;
    }

    private boolean isRowType(NamedItem2 t) {
        return t.getKey() == ComponentType2.ETHERNET_DATA_ACCESS_CARD
            || t.getKey() == ComponentType2.ETHERNET_DATA_ACCESS_CARD_12;
    }

    private boolean isSlotType(NamedItem2 t) {
        return t.getKey() == ComponentType2.SDH_MULTIPLEX_DATA_ACCESS_CARD;
    }

    private PathConfigNode buildLinked(NamedItem2 t) {
        LogicalAuxComponent j =
            new LogicalAuxComponent(
                nameFor(t.getKey(), t.getTemplate()),
                context,
                t,
                resolver,
                factory);
        applyFlags(j, t);
        return j;
    }

    private PathConfigNode buildPlain(NamedItem2 t) {
        PathConfigNode node = new PathConfigNode(
                nameFor(t.getKey(), t.getTemplate()),
                context, t, resolver, factory);
        applyFlags(node, t);
        return node;
    }

    /**
     * Resets the new node when the source reports its template location as registered; other nodes
     * are returned without a reset.
     */
    private void applyFlags(LogicalComponent id,
        NamedItem2 t) {
        if (componentSource.isRegistered(t.getTemplate())) {
            id.reset();
        }
    }

    private TreeNode2 buildLabel(NamedItem2 t) {
        LogicalComponent id = new LogicalComponent(
                nameFor(t.getKey(), t.getTemplate()),
                context,
                t,
                resolver,
                factory);
        applyFlags(id, t);
        return id;
    }

    /**
     * Radio access cards are built against the component at the opposite location of their
     * template.
     */
    private TreeNode2 buildFromEnd(NamedItem2 t) {
        PathConfigNode node = buildWithParent(t,
                findParent(t), "", factory);
        if (node != null) {
            applyFlags(node, t);
        }
        return node;
    }

    private PathConfigNode buildWithParent(NamedItem2 t,
        NamedItem2 parent, String name, Session parentContext) {
        BindingTypes bindings = BindingTypes.DEFAULT;
        PathConfigNode node = null;
        String nodeName = nameFor(t.getKey(), t.getTemplate());
        // A radio access card becomes a RacOduLink only when its opposite component is an outdoor
        // unit. Otherwise it reaches the assert branch, and with assertions off buildFromEnd gets
        // null and the card is left out.
        if (t.getKey() == ComponentType2.RADIO_ACCESS_CARD &&
            isPlaceholderRoot(parent)) {
            node = new RacOduLink(nodeName,
                    context,
                    t,
                    parent,
                    name,
                    resolver,
                    parentContext);
        } else if (t.getKey() == ComponentType2.SDH_MULTIPLEX_DATA_ACCESS_CARD ||
                   t.getKey() == ComponentType2.DATA_ACCESS_CARD) {
            node = new PathConfigNode(nodeName,
                    context,
                    t,
                    resolver,
                    parentContext);
        } else {
            assert false : t;
        }
        return node;
    }

    private boolean isPlaceholderRoot(NamedItem2 t) {
        return t != null && t.getKey() == ComponentType2.OUTDOOR_UNIT;
    }

    /**
     * Looks up the display component at the template's opposite location; a null result makes
     * isPlaceholderRoot false.
     */
    private NamedItem2 findParent(NamedItem2 t) {
        PhysicalLocation r =
            t.getTemplate().getOpposite();
        return componentSource.getDisplayComponent(r);
    }

    private String nameFor(ComponentType2 r,
        PhysicalLocation r1) {
        return namer.getRoleName(r, r1);
    }
}
