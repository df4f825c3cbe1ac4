/*
 * Supplies a fixed title, plus an EmptyNodeListener that is created once per instance and returned
 * by every getModel call.
 */
package unnamed;

public class NamedStore implements NamedSource {
	private final String name;
	private final ConfigurationSink store = new EmptyNodeListener();

	public NamedStore( String name ) {
		this.name = name;
	}
	
	public String getTitle() {
		return name;
	}

	public ConfigurationSink getModel() {
		return store;
	}
}
