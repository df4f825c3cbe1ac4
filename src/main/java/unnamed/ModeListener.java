/*
 * Callback interface for mode events: two methods get previous, current and set modes, one only
 * previous and current.
 */
package unnamed;

public interface ModeListener {

  public void onModesSet( ContextId previousMode, ContextId currentMode, ContextId setMode);

  public void onModesChanged( ContextId previousMode, ContextId currentMode, ContextId setMode);  

  public void onModeChanged( ContextId previousMode, ContextId currentMode);
}
