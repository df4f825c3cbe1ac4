/*
 * Supplies the header, body and footer components of a panel.
 */
package unnamed;

import javax.swing.JComponent;

public interface PanelSource extends Component2
{
    JComponent getHeaderPanel();
    
    JComponent getBodyPanel();
    
    JComponent getFooterPanel();
}
