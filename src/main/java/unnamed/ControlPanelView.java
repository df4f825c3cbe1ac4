/*
 * Swing view contract that exposes its components (main, title, footer and all of them), an index
 * and item count, edit, apply, clear and refresh operations and an error check, while also acting
 * as a change source and state listener.
 */
package unnamed;

import javax.swing.JComponent;

public abstract interface ControlPanelView
  extends ChangeSource, StateListener2
{
  public abstract JComponent[] getComponents();
  
  public abstract JComponent getMainComponent();
  
  public abstract JComponent getTitleComponent();
  
  public abstract JComponent getFooterComponent();
  
  public abstract void clearValues();
  
  public abstract void applyChanges();
  
  public abstract void setIndex(int paramInt);
  
  public abstract int getIndex();
  
  public abstract int getItemCount();
  
  public abstract void refreshLayout();
  
  public abstract boolean isRequired();
  
  public abstract void updateView();
  
  public abstract void setEditable(boolean paramBoolean);
  
  public abstract boolean hasErrors();
}
