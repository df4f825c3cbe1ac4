package unnamed;

/**
 * An interface common to all protection modules.
 */

public interface ProtectionModule extends Component2
{
  boolean isActive();
  void addListener(ProtectionListener listener);
  void setPowered(boolean val);
  void reset();

  /**
   * Takes the same ProtectionType that ComponentType.isEnabledFor checks.
   */
  void setProperty(ProtectionType type);
  boolean isReady();
  /**
   * True while the unit is one of a protected pair, so that its partner can be reached.
   */
  boolean isAvailable();
  boolean isLocked();
	
	void connect(final ParameterListener pl,final ResultListener rl);
	
	
}
