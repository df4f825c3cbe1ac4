/*
 * Declares a single accessor that supplies a DefaultStyle instance.
 */
package unnamed;

public abstract interface Provider
{
  public abstract DefaultStyle get();
}
