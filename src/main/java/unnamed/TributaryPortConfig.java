package unnamed;

public interface TributaryPortConfig extends Event, Identifiable {
  public String getName();

  public void setName(String v);

  public int getIndex();

  /**
   * Fetches a String description for this object.
   * 
   * @return a display String for this object.
   */
  public String getDescription();

  public void setAlias(String v);

  public int getSize();

  /**
   * isSet, getText, getLabel and setLabel are addressed by a component index.
   */
  public boolean isSet(int component);

  public String getText(int component);

  public String getLabel(int component);

  public void setLabel(int component, String v);

  public int getCount();

  public int getSpeed();
}
