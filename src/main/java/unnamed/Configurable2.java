/*
 * Declares text, label, count and index accessors for an item that also receives IndexedListener
 * callbacks.
 */
package unnamed;

public interface Configurable2 extends IndexedListener {

  public void setText(String text);

  public String getText();

  public int getCount();

  public void setLabel(String label);

  public String getLabel();

  public int getIndex();
}
