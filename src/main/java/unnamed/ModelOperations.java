package unnamed;

import wmt.common.framework.EventOID;

/**
 * Maps terminals with a radio number to physical locations, and physical locations to event
 * identifiers.
 */
public interface ModelOperations {
  /** Returns the physical location associated with the given terminal. */
  PhysicalLocation lookup(TerminalType terminal, int radio);

  /** Removes an entry specified by the given terminal type. */
  void remove(TerminalType terminal);

  /** Inserts the terminal at the given location. */
  void insert(TerminalType terminal, ComponentType2 physicalLocation, int radio);

  /** Returns all entries in this collection. */
  NamedItem2[] getAll();

  /** Maps the supplied physical location to a {@link wmt.common.framework.EventOID}. */
  NamedItem2 register(PhysicalLocation location, EventOID oid);
}
