/*
 * Supplies a title string and a ConfigurationSink model.
 */
package unnamed;

public interface NamedSource {
   String getTitle();
   ConfigurationSink getModel();
}
