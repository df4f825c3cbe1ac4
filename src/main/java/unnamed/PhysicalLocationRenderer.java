package unnamed;

import javax.swing.JLabel;

public class PhysicalLocationRenderer
{
    /**
     * Do not create new instances of this class, which contains only
     * static methods.
     */
    private PhysicalLocationRenderer()
    {
        // no impl
    }

    public static void setLabelValue(
            JLabel label,
            Object value)
    {
        setLabelValue(label, value, true);
    }

    public static void setLabelValue(
            JLabel label,
            Object value,
            boolean isSelected)
    {
        // default behaviour
        boolean valueSet = false;
        // custom mode
        if (value instanceof PhysicalLocation[]) {
            PhysicalLocation[] list = (PhysicalLocation[]) value;
            if (list != null && list.length > 0) {
                // no text
                label.setText(null);
                // icon for the locations
                label.setIcon(LocationIcons.getIcon(list));
                label.setEnabled(isSelected);
                // no tooltip
                label.setToolTipText(null);
                // override standard behaviour
                valueSet = true;
            }
        }
        // no label value for other values or
        // empty list
        if (!valueSet) {
            // no location
            label.setText(null);
            label.setIcon(null);
            label.setToolTipText(null);
        }
        label.getAccessibleContext().setAccessibleDescription(buildDescription(value));
    }

    public static final String buildDescription(Object value) {
        StringBuffer desc = new StringBuffer();
        desc.append( "PhysicalLocationRenderer ");
        
        
        // custom mode
        if (value instanceof PhysicalLocation[]) {
            PhysicalLocation[] list = (PhysicalLocation[]) value;
            if(list != null && list.length > 0) {
                // add each location description
                for(int i = 0; i < list.length; i++) {
                    desc.append(list[i].getDescription());
                    desc.append(" ");
                }
                
            }
        } else {
            desc.append(value);   
        }
        return desc.toString();
    }

}
