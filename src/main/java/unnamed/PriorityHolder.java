/*
 * Keeps a priority scheme and the priority array that PriorityEncoder reads and writes.
 */
package unnamed;

/**
 * Holds priority configuration.
 */
public interface PriorityHolder
{
  void setMode(PriorityScheme mode);
  void setPriorities(Priority[] priorities);
  Priority[] getPriorities();
}
