/*
 * Gives access to tributary ports, entries and interfaces, with port lookup by name and a count.
 */
package unnamed;

public interface TributaryHost extends ChangeSource, StateListener2,
    Viewable {
  public TreeNode2[] getTributaryPorts();

  public TreeNode2 findPort(String name);

  public Item[] getEntries();

  public InterfaceConfig[] getInterfaces();

  public int getCount();
}
