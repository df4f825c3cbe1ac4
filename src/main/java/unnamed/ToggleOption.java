/*
 * Holds one boolean flag, initially false, and calls stopWithState(true) only when setEnabled2
 * actually changes it, so repeated calls stay silent.
 */
package unnamed;

public class ToggleOption
  extends BaseView
  implements Toggleable2
{
  private boolean enabled7 = false;
  
  public ToggleOption(String paramString, NamedSource paramNamedSource)
  {
    super(paramNamedSource);
  }
  
  public boolean isEnabled()
  {
    return enabled7;
  }
  
  public void setEnabled2(boolean paramBoolean)
  {
    if (enabled7 != paramBoolean)
    {
      enabled7 = paramBoolean;
      stopWithState(true);
    }
  }
}
