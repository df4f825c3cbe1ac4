package unnamed;

/**
 * Component that offers a caption and a description text.
 */
public abstract interface Labelled extends Component2
{
  public abstract String getCaption();

  public abstract String getDescription();
}
