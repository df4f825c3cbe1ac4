package unnamed;

/**
 * A model that holds a list of entries (the port status entries of EntryHolder, the data sources
 * of EntryTable). Its users read the entries through the model's own type.
 */
public interface EntryProvider {
}
