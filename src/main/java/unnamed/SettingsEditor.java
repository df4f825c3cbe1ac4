/*
 * Builds a tree of Swing views for a selected setting. setActiveSetting hands the setting to one
 * SettingsViewHolder, which gets a dispatcher from the handler, lets it fill the holder's fields
 * through the Descriptive and StatusListener callbacks, then builds a view. A setting without
 * children becomes an InfoCard; one with children first gets a holder and view per child, then a
 * strip or partner panel around them. Each view is registered in the cache under its setting. The
 * current mouse handler is one editor field used by every holder.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Builds views for the active setting.
 */
public class SettingsEditor {
    private final Handler model;                            // Shared across all views
    private final SelectionGroup presenter;                         // Shared across views.
    private final NodeFilter settingsSource;
    private final LayoutOptions options;
    private final MouseSelectionListener bus;
    private final KeyedRegistry cache = new KeyedRegistry();

    private SettingsViewHolder listener;
    private MouseAdapter mouseHandler;
    private Selectable activeSetting;

    public SettingsEditor(Handler model, LayoutOptions options) {
        // With no bus, presenter or filter, the filter becomes NodeFilter.NONE and no presenter is
        // kept.
        this(model, null, null, null, options);
    }

    public SettingsEditor(Handler model, MouseSelectionListener selectionBus, 
                          SelectionGroup presenter, NodeFilter source,
                          LayoutOptions options) {
        Preconditions.checkNotNull(model);
        // The handler is wrapped in a ResolverChain, and every dispatcher is created from that
        // wrapper.
        this.model = new ResolverChain(model);
        this.bus = selectionBus;

        // Presenter and filter go together: without a presenter the filter must be null or NONE,
        // and with a presenter a filter is required, as the asserts check.
        if(presenter == null) {
            assert source == null || source == NodeFilter.NONE;
            this.settingsSource = NodeFilter.NONE;
            this.presenter = null;
        } else {
            assert source != null;
            this.settingsSource = source;
            this.presenter = presenter;
        }

        this.options = options;
        // One sized top-level holder is reused for every active setting; the holders made for
        // children are unsized.
        this.listener = new SettingsViewHolder(true);
    }

    /**
     * Sets a new active setting. Causes a new settings view to be built.
     */
    public void setActiveSetting(Selectable d) {
        // Stored before binding because attachListeners passes the active setting to the presenter
        // while views are built.
        this.activeSetting = d;
        listener.bind(d);
    }

    public PartnerView getView() {
        // Null until a setting has been bound.
        return listener.view;
    }

    /**
     * Returns the registry mapping settings to views for this panel.
     */
    public KeyedRegistry getCache() {
        return cache;
    }

    /**
     * Constructs the view of a setting and of its children.
     */
    private class SettingsViewHolder implements Descriptive, StatusListener {
        private HealthStatus status;
        private String title;
        private ComponentType2 type;
        private ProtectionType protection;
        private Displayable[] fields;
        private PartnerView[] components;
        private PartnerView view;
        private String name;
        private Map positions = new HashMap();
        private String subtitle;
        private String description;
        private CapacitySetting capacity;
        private Selectable[] members;
        private AlarmSeverity severity = AlarmSeverity.NONE;
        private final boolean sized;
        private boolean stale;
        private boolean loading;

        /**
         * Creates a new manager for a single view.
         */
        public SettingsViewHolder(boolean sized) {
            this.sized = sized;
            // The title starts empty and setName ignores empty strings, so a later empty title
            // keeps the previous one.
            this.title = "";
        }

        public void setType(ComponentType2 type) {
            this.type = type;
        }

        public void setLocation(PhysicalLocation id) {
        }

        public void setProtectionType(ProtectionType protection) {
            this.protection = protection;
        }

        public void setHealthStatus(HealthStatus status) {
            this.status = status;
        }

        public void setIdle(boolean loading) {
            this.loading = loading;
        }

        public void setLabel(String name) {
            this.name = name;
        }

        public void setName(String title) {
            if(title.length() != 0) {
                this.title = title;
            }
        }

        public void addLine(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setCapacity(CapacitySetting setting) {
            this.capacity = setting;
        }

        public void setSlot(ConnectionType h, int i) {
            // Maps a connection type to a slot index; indexOf returns 0 for any type never set.
            positions.put(h, new Integer(i));
        }

        private int indexOf(ConnectionType h) {
            Integer result = (Integer) positions.get(h);
            if(result == null) {
                return 0;
            } else {
                return result.intValue();
            }
        }

        public void setChildren(Selectable[] states) {
            this.members = states;
        }

        public void setAttributes(Displayable[] views) {
            this.fields = views;
        }

        public void setSeverity(AlarmSeverity severity) {
            Preconditions.checkNotNull(severity);
            this.severity = severity;
        }

        public void setActive(boolean stale) {
            this.stale = stale;
        }

        private void build(Selectable d) {
            // No children means a single InfoCard; otherwise the child views are built first and
            // placed inside a strip or partner panel.
            if(this.members == null) {
                components = null;
                LayoutOptions lm = options;
                if(type == ComponentType2.OUTDOOR_UNIT && !options.showBorder) {
                    // The options are copied before visibility changes, so hiding a borderless
                    // outdoor unit does not hide other views that share the options.
                    lm = new LayoutOptions(options);
                    lm.visible = false;
                }

                lm.expanded = type.isSpecialCard();
                lm.locked = (type == ComponentType2.NODE_CONTROLLER_CARD ||
                             type == ComponentType2.OUTDOOR_UNIT);
                this.view = new InfoCard(loadIcon(), name, subtitle, description, lm);
                configureView();
            } else {
                createChildViews();
                if(type == ComponentType2.PATH) {
                    this.view = new ComponentStrip(components, options);
                    configureView();
                } else if(type == ComponentType2.TERMINAL) {
                    this.view = new PartnerPanel(
                        loadIcon(), protection, title, name, description, indexOf(ConnectionType.STANDARD),
                        capacity, new PartnerView[] { new TwoColumnPanel(components) }, 
                        sizeHint(), status, options);
                } else {
                    // Ring protection uses the RING slot, adds the east and west excess slots
                    // above and below, and labels the first two children East and West, so it
                    // needs at least two children; otherwise exactly two children get Primary and
                    // Secondary.
                    boolean ring = protection == ProtectionType.ringProtection;
                    int index = indexOf(ring ? ConnectionType.RING : ConnectionType.STANDARD);
                    PartnerPanel panel = new PartnerPanel(
                        loadIcon(), protection, title, name, description,
                        index, capacity, components, sizeHint(),
                        status, options);

                    panel.setDetailComponent(createLabelPanel());
                    if(ring) {
                        panel.addTopItem(indexOf(ConnectionType.RING_EXCESS_EAST));
                        panel.addBottomItem(indexOf(ConnectionType.RING_EXCESS_WEST));
                        components[0].setStatus("East");
                        components[1].setStatus("West");
                    } else if(components.length == 2) {
                        components[0].setStatus("Primary");
                        components[1].setStatus("Secondary");
                    }
                    this.view = panel;
                    // Only child holders are unsized, so nested partner panels get the light
                    // background and no size hint.
                    if(!sized) {
                        panel.setBackgroundColor(PartnerPanel.LIGHT_BACKGROUND);
                    }
                }
            }

            attachListeners(d);
        }

        /**
         * Configure the default view. If the view is stale or loading, it is
         * marked instead of showing the severity.
         */
        private void configureView() {
            // Set the severity color
            if(stale || loading) {
                view.setHovered(true);
            } else {
                view.setModel(severity);
            }

            // Configure the detail component.
            if(stale && !loading) {
                JLabel label = new JLabel("Press 'Refresh' to update");
                label.setFont(Fonts.getLabelFont());
                view.setDetailComponent(label);
            } else {
                view.setDetailComponent(createLabelPanel());
            }
        }

        private Dimension sizeHint() {
            return sized ? options.size : null;
        }

        private void attachListeners(Selectable d) {

            // Only tree nodes accepted by the settings source get selection listeners.
            if(d instanceof TreeNode2 && settingsSource.accepts((TreeNode2) d)) {

                Selectable parent = d.getParent();
                // A leaf view is registered with the presenter and gets its own ItemMouseListener;
                // with children, each child view registers itself through applyTo instead, all
                // under the parent of d.
                if(components == null) {
                    decorate(view);
                    presenter.addWithValue(parent, view, activeSetting);
                    view.addMouseListener(new ItemMouseListener(presenter, parent));
                } else {
                    for(int i = 0; i < components.length; i++) {
                        PartnerView ig = components[i];
                        decorate(ig);
                        ig.applyTo(presenter, parent, activeSetting);
                    }
                }
            }
        }

        private void decorate(PartnerView ig) {
            ig.addMouseListener(mouseHandler);
            ig.getView().setCursor(Fonts.HAND_CURSOR);
        }

        private JComponent createLabelPanel() {
            // GridLayout(1, 0, 1, 0) keeps every attribute icon in one row with a 1-pixel gap.
            JPanel result = new JPanel(new GridLayout(1, 0, 1, 0));
            result.setOpaque(false);
            if(fields != null) {
                for(int i = 0; i < fields.length; i++) {
                    Displayable w = fields[i];
                    JLabel scode = new JLabel(w.getIcon());
                    scode.addMouseListener(mouseHandler);
                    scode.setToolTipText(w.getDescription());
                    result.add(scode);
                }
            }

            return result;
        }

        private Icon loadIcon() {
            Icon result;
            if(options.compact) {
                if(type == ComponentType2.OUTDOOR_UNIT) {
                    // Compact outdoor units are scaled by 0.8 × 0.75 = 0.6; other compact types
                    // use their scaled icon, and full layouts use the normal icon.
                    result = type.scaleIcon(0.8f * 0.75f);
                } else {
                    result = type.getScaledIcon();
                }
            } else {
                result = type.getIcon();
            }

            // A missing icon is only printed to standard output; the null is still returned and
            // passed to the view.
            if(result == null) {
                System.out.println("Can't find icon for type: " + type.getLabel() + " - " + type.getName());
            }

            return result;
        }

        private void createChildViews() {
            PartnerView[] igs = new PartnerView[members.length];
            // Binding a child replaces the editor-wide mouseHandler with the child's, so it is
            // saved here and restored after the loop; build and createLabelPanel for this holder
            // then attach this setting's handler, not the last child's.
            MouseAdapter saved = mouseHandler;
            for(int i = 0; i < members.length; i++) {
                SettingsViewHolder o = new SettingsViewHolder(false);
                o.bind(members[i]);
                igs[i] = o.view;
            }
            mouseHandler = saved;

            components = igs;
        }

        /**
         * Binds this manager to a new state.
         */
        public void bind(Selectable d) {
            // The mouse handler is set before build, which attaches it in decorate and
            // createLabelPanel; accept fills the fields build reads; and the cache is updated only
            // once build has made the view.
            ResolverCallback o = model.createDispatcher(d);
            mouseHandler = new ForwardingMouseAdapter(d, bus);
            o.accept(this);
            build(d);
            cache.register(d, view);
        }
    }
}
