package unnamed;

public interface TributaryPortConfig extends ChangeSource, Identifiable {
  public String getName();

  public void setContact(String v);

  public int getIndex();

  /**
   * Fetches the site grid coordinate of this object.
   * 
   * @return a display String for this object.
   */
  public String getSiteGrid();

  public void setSiteGrid(String v);

  public int getSize();

  /**
   * hasDescription, getDescription, getLabel and setNote are addressed by a line index.
   */
  public boolean hasDescription(int component);

  public String getDescription(int component);

  public String getLabel(int component);

  public void setNote(int component, String v);

  public int getNoteCount();

  public int getSpeed();
}
