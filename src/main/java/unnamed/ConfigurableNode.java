/*
 * Holds one MuxMode value, null until set; setValue passes the value through
 * Preconditions.checkNotNull, stores it, then calls stopWithState(true).
 */
package unnamed;

public class ConfigurableNode extends BaseView implements VlanEventSink {
	private MuxMode config = null;
	
	public ConfigurableNode( NamedSource namedSource ) {
		super( namedSource );
	}

	public MuxMode getValue() {
		return config;
	}
	
	public void setValue(MuxMode value) {
		Preconditions.checkNotNull(value);
		this.config = value;
		stopWithState(true);
	}

}
