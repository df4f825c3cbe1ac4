/*
 * Creates views on first request and keeps them in a map keyed by Pole. Each named update from the
 * model goes to every view whose matches accepts the circuit. An update with no names, or a
 * recreate request, drops all views so they are rebuilt on demand. One fireChanged follows each
 * batch.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps one ConnectionView per Pole and forwards the model's named updates to those
 * views.
 */
public class ConnectionViewManager extends BasePanel {
    private final ConnectionModel model;
    /**
     * Keyed by Pole objects, so lookups rely on Pole's equals and hashCode.
     */
    private final Map connections = new HashMap();

    public ConnectionViewManager(String name, ConnectionModel model, NamedSource context) {
        super(context);
        Preconditions.checkNotNull(model);
        this.model = model;
        // The model must implement both StateListener2 and ChangeSource, or these casts throw
        // ClassCastException.
        addDependent((StateListener2) model);
        addChangeSource((ChangeSource) model);
    }

    public DeviceSettings viewFor(Pole tributaryInfo) {
        Preconditions.checkNotNull(tributaryInfo);
        if (!hasView(tributaryInfo)) {
            createView(tributaryInfo);
        }
        // Reads back through viewOf after createView, so both paths return the instance stored in
        // the map.
        return viewOf(tributaryInfo);
    }

    public DeviceStatus statusOf(Pole tributaryInfo) {
        // Creates the view if it is missing, so asking for a status also registers the pole.
        return ((ConnectionView) viewFor(tributaryInfo)).getStatus();
    }
        
    public void handleEvent(NamedValueEvent update) {
        super.handleEvent(update);
        // super.handleEvent runs for every event; only events whose source is this model are
        // applied here.
        if (update.getSource() == model) {
            applyUpdate(update);
        }
    }

    private void applyUpdate(NamedValueEvent update) {
        int count = update.size();
        // An event with no entries is handled as a full recreate.
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                String name = update.nameAt(i);
                Object value = update.valueAt(i);
                applyNamedUpdate(name, value);
            }
        } else {
            recreateAll();
        }
        
        // Fired once after the whole batch, not once per name.
        fireChanged();
    }

    private void applyNamedUpdate(String name, Object value) {
        assert name != null;
        if (name.equals("AddConnection")) {
            onAddConnection((Circuit) value);
        } else if (name.equals("RemoveConnection")) {
            onRemoveConnection((Circuit) value);
        } else if (name.equals("ChangeConnection")) {
            onChangeConnection((Circuit) value);
        } else if (name.equals("ConnectionMove")) {
            ConnectionMove move = (ConnectionMove) value;
            // The move's first and second fields become the source and target passed to each
            // matching view.
            onConnectionMove(move.connection, move.tributary, move.first, move.second);
        } else if (name.equals("RefreshAll")) {
            refreshAll();
        } else if (name.equals("RecreateAll")) {
            recreateAll();
        } else if (name.equals("RecreateAll")) {
            recreateAll();
        } else {
            // With assertions disabled, an unknown name is ignored.
            assert false : "Unknown update" + name;
        }
    }

    private boolean hasView(Pole tributaryInfo) {
        return connections.containsKey(tributaryInfo);
    }

    private ConnectionView viewOf(Pole tributaryInfo) {
        return (ConnectionView) connections.get(tributaryInfo);
    }

    private void createView(Pole tributaryInfo) {
        ConnectionView view = new ConnectionView(model, tributaryInfo);
        connections.put(tributaryInfo, view);
    }

    private void onAddConnection(Circuit connectionInfo) {
        assert connectionInfo != null;
        for (Iterator iterator = connections.values().iterator(); iterator.hasNext();) {
            ConnectionView view = (ConnectionView) iterator.next();
            // More than one view can match the same circuit, and each one gets the call.
            if (view.matches(connectionInfo)) {
                view.onAdd(connectionInfo);
            }
        }
    }

    private void onConnectionMove(Circuit connectionInfo, Pole account, int source, int target) {
        assert connectionInfo != null;
        for (Iterator iterator = connections.values().iterator(); iterator.hasNext();) {
            ConnectionView view = (ConnectionView) iterator.next();
            if (view.matches(connectionInfo)) {
                view.onMove(connectionInfo, account, source, target);
            }
        }
    }

    private void onChangeConnection(Circuit connectionInfo) {
        assert connectionInfo != null;
        for (Iterator iterator = connections.values().iterator(); iterator.hasNext();) {
            ConnectionView view = (ConnectionView) iterator.next();
            if (view.matches(connectionInfo)) {
                view.onChange(connectionInfo);
            }
        }
    }

    private void onRemoveConnection(Circuit connectionInfo) {
        assert connectionInfo != null;
        for (Iterator iterator = connections.values().iterator(); iterator.hasNext();) {
            ConnectionView view = (ConnectionView) iterator.next();
            if (view.matches(connectionInfo)) {
                view.onRemove(connectionInfo);
            }
        }
    }

    private void refreshAll() {
        for (Iterator i = connections.values().iterator(); i.hasNext();) {
            ConnectionView view = (ConnectionView) i.next();
            view.refresh();
        }
    }

    private void recreateAll() {
        // Views are dropped, not updated. A caller that holds an old view keeps one that no longer
        // receives updates, and viewFor builds fresh views.
        connections.clear();
    }
}
