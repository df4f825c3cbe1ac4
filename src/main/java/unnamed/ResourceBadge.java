/*
 * Small badge panel that shows a protection type and a port count with capacity details in a
 * column of labels. The constructor sets the label fonts and texts, then lays the labels out in a
 * grid. Of the PartnerView methods, only getView, setText and addMouseListener act on the badge;
 * the others do nothing or return null.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ResourceBadge implements PartnerView
{
    private final JPanel panel;
    private final JLabel countLabel;
    private final JLabel vendorLabel;
    private final JLabel modelLabel;
    private final JLabel typeLabel;
    private final boolean compact;
    
    public ResourceBadge(int port, CapacitySetting capacity, boolean compact)
    {
        // Without a protection type the badge is built as nonProtected, which leaves the type
        // label empty.
        this(ProtectionType.nonProtected, port, capacity, compact);
    }
    
    public ResourceBadge(ProtectionType type, int port, CapacitySetting capacity, 
        boolean compact)
    {
        this.compact = compact;
        this.panel = new JPanel(new GridBagLayout());
        this.countLabel = new JLabel();
        this.vendorLabel = new JLabel();
        this.modelLabel = new JLabel();
        this.typeLabel = new JLabel();
        setType(type);
        setDetails(capacity, port);
        buildPanel();
    }
    
    private void buildPanel()
    {
        // The foreground is the light grey background darkened three times. With setOpaque(false),
        // Swing does not fill the panel's background itself.
        Color color = new Color(0xe0e0e0);
        this.panel.setForeground(color.darker().darker().darker());
        this.panel.setBackground(color);
        this.panel.setBorder(new RoundedBorder(2));
        this.panel.setOpaque(false);
        // One column, stacked as type, count, vendor, model and then a spacer. The type row and
        // the spacer row both take weight 1.0, so extra height is split above and below the text.
        this.panel.add(typeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0
            ,GridBagConstraints.NORTH, GridBagConstraints.NONE, 
            new Insets(0, 0, 0, 0), 0, 0));
        this.panel.add(countLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.NONE, 
            new Insets(0, 2, 0, 2), 0, 0));
        this.panel.add(vendorLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.NONE, 
            new Insets(0, 2, 0, 2), 0, 0));
        this.panel.add(modelLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.NONE, 
            new Insets(0, 2, 0, 2), 0, 0));
        // The spacer's left inset, 45 when compact and 31 otherwise, widens the column to at least
        // that many pixels.
        this.panel.add(new Spacer(), new GridBagConstraints(0, 4, 1, 1, 0.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
            new Insets(0, (compact ? 45 : 31), 0, 0), 0, 0));
    }
    
    private void setType(ProtectionType type)
    {
        this.typeLabel.setFont(Fonts.getLabelFont());
        // Only ring protection gets a text here; any other type leaves the label blank until
        // setText.
        if (type == ProtectionType.ringProtection)
            this.typeLabel.setText("Ring");
    }
    
    private void setDetails(CapacitySetting capacity, int port)
    {
        this.countLabel.setFont(Fonts.getValueFont());
        this.vendorLabel.setFont(Fonts.getValueFont());
        this.modelLabel.setFont(Fonts.getValueFont());
        // Worked cases with port 2: a null capacity shows "2x"; UNKNOWN shows only "?" in the
        // vendor label and leaves the count empty; compact shows "2x" followed by the capacity's
        // toString. Otherwise "2x" is shown, a name without "/" goes whole into the vendor label,
        // and a name "a/b" gives vendor "a" and model "b".
        if (capacity == null)
            this.countLabel.setText(port + "x");
        else if (capacity == CapacitySetting.UNKNOWN)
            this.vendorLabel.setText("?");
        else if (compact)
            this.countLabel.setText(port + "x" + capacity);
        else
        {
            this.countLabel.setText(port + "x");
            String name = capacity.getName2();
            // Only the first slash splits the name, so "a/b/c" gives vendor "a" and model "b/c".
            int slash = name.indexOf("/");
            if (slash == -1)
                this.vendorLabel.setText(name);
            else
            {
                this.modelLabel.setText(name.substring(slash + 1));
                this.vendorLabel.setText(name.substring(0, slash));
            }
        }
    }
    
    public JComponent getView()
    {
        return this.panel;
    }
    
    /**
     * Replaces the type label's text, including "Ring" if it was set at construction.
     */
    public void setText(String text)
    {
        this.typeLabel.setText(text);
    }
    
    /**
     * This and the PartnerView methods below do nothing, except getHeader and getPartner, which
     * return null.
     */
    public void setStatus(String status)
    {
    }
    
    public void setHovered(boolean hovered)
    {
    }
    
    public void setHighlighted(boolean highlighted)
    {
    }
    
    public void setDetailComponent(JComponent component)
    {
    }
    
    public JComponent getHeader()
    {
        return null;
    }
    
    public PartnerView getPartner()
    {
        return null;
    }
    
    public void applyTo(SelectionGroup root, Object key, 
        Object properties)
    {
    }
    
    public void setSelected(boolean focusable)
    {
    }
    
    public void setModel(AlarmSeverity model)
    {
    }
    
    public void setLayoutMode(int mode)
    {
    }
    
    /**
     * The listener is added to the outer panel, not to the labels inside it.
     */
    public void addMouseListener(MouseListener listener)
    {
        this.panel.addMouseListener(listener);
    }
}
