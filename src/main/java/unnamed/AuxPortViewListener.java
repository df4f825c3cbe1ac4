/*
 * Declares lookup of a port's Level, applying an EthernetLinkAggGroup, and an editing switch.
 */
package unnamed;

public interface AuxPortViewListener {

	public Level getAuxPort(int port);
	
	public void applySettings(EthernetLinkAggGroup agg);
	
	public void setEnabled(boolean allowEdit);
}
