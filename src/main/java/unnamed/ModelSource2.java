/*
 * Declares one getModel call with a void result, so it hands back no model.
 */
package unnamed;

public interface ModelSource2 {
  public void getModel();

}
