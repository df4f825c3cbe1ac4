/*
 * Keeps a list of channel configs: the selected configs first, then a placeholder config for each
 * active radio access card that no selected config already covers. The list is rebuilt when the
 * selection changes and on every change event from the registry. Lookups by location scan it in
 * order. Starting hardware refreshes and resumes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class PortListModel extends Holder
    implements ListSource {
  private final ComponentRegistry source;
  private ChannelConfig3[] selected = new ChannelConfig3[0];
  private final List items = new ArrayList();

  public PortListModel(String displayName, ComponentRegistry _source,
      NamedSource parent) {
    super(parent);

    Preconditions.checkNotNull(_source);
    source = _source;

    addDependent((StateListener2) source);
    addChangeSource((ChangeSource) source);
  }

  public final int size() {
    return items.size();
  }

  public final ChannelConfig3 get(int index) {
    return (ChannelConfig3) items.get(index);
  }

  public ChannelConfig3 findItem(Element2 location) {
    Preconditions.checkNotNull(location);
    // A location that is not a PhysicalLocation is looked up again by its string name in the
    // registry, and if that still fails the argument is rejected; a valid location with no
    // matching item gives null.
    if (!isValidItem(location)) {
      location = source.findComponentId(location.getString());
      if (!isValidItem(location)) {
        throw new IllegalArgumentException();
      }
    }

    return findItemFor((PhysicalLocation) location);
  }

  public PhysicalLocation findByName(String name) {
    return source.findComponentId(name);
  }

  public final void setSelection(ChannelConfig3[] newValue) {
    Preconditions.checkNotNull(newValue, false);
    // Arrays.equals compares element by element, so an equal array skips the rebuild and refresh
    // but still resumes.
    if (!Arrays.equals(selected, newValue)) {
      selected = newValue;
      rebuildItems();
      refresh11();
    }

    resume();
  }

  public void startHardware() {
    refresh11();
    resume();
  }

  public void stopHardware() {
  }

  public void applyRate(int newRate) {
  }

  public void applyState() {
    restart();
  }

  public void handleEvent(NamedValueEvent r) {
    rebuildItems();
    super.handleEvent(r);
  }

  private boolean isValidItem(Element2 f) {
    return f instanceof PhysicalLocation;
  }

  private ChannelConfig3 findItemFor(PhysicalLocation location) {
    Preconditions.checkNotNull(location);
    int sz = size();
    for (int i = 0; i < sz; i++) {
      ChannelConfig3 config = get(i);
      // Locations are compared by identity, so an equal but distinct location object does not
      // match.
      if (config.getLocation() == location) {
        return config;
      }
    }

    return null;
  }

  private final synchronized void rebuildItems() {
    items.clear();
    items.addAll(Arrays.asList(selected));

    List accessCards = new ArrayList();
    NamedItem2[] components = source.getActiveComponents();
    for (int i = 0; i < components.length; i++) {
      NamedItem2 item = components[i];
      if (item.getKey() == ComponentType2.RADIO_ACCESS_CARD) {
        accessCards.add(item.getTemplate());
      }
    }

    for (int i = 0; i < items.size(); i++) {
      ChannelConfig3 item = (ChannelConfig3) items.get(i);
      // List.remove drops one equal entry per selected item, so a card already covered by a
      // selection gets no placeholder.
      accessCards.remove(item.getLocation());
    }

    for (int i = 0; i < accessCards.size(); i++) {
      PhysicalLocation location = (PhysicalLocation) accessCards
          .get(i);
      // Placeholders carry false and null settings; for example, two active cards with one of them
      // selected yield the selected item followed by one placeholder.
      items.add(new ChannelConfig3(location, false, null, null,
          null, null));
    }
  }
}
