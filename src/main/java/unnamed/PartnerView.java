/*
 * Contract for a partner entry's view: it exposes its Swing component and header, accepts layout,
 * detail, status and selection updates, and may return a nested partner view.
 */
package unnamed;

import java.awt.event.MouseListener;

import javax.swing.JComponent;

public interface PartnerView extends Selectable2 {
    public JComponent getView();

    public void setLayoutMode(int i);

    public void setDetailComponent(JComponent component);

    public void setModel(AlarmSeverity summary);

    public void setHovered(boolean flag);

    public void addMouseListener(MouseListener listener);

    public void setStatus(String status);

    public void applyTo(SelectionGroup group, Object obj, Object obj1);

    public JComponent getHeader();

    public PartnerView getPartner();
}
