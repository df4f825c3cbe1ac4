package unnamed;

/**
 * Marks a performance source whose values can be exported with the module's data.
 */
public interface Exportable {
}
