/*
 * Mouse listener that passes each press to InlineEditor.handlePress, along with the editor it was
 * built for.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class PressListener extends MouseAdapter
{
  private final InlineEditor owner;

  public PressListener(InlineEditor editor)
  {
    super();
    owner = editor;
  }

  public void mousePressed(MouseEvent mouseevent)
  {
    InlineEditor.handlePress(owner);
  }
}
