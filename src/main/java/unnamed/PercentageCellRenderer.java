package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * One gauge is reused for every cell, so each call must reset text, range, value and border.
 */
public class PercentageCellRenderer
    implements TableCellRenderer
{
    private final ProgressLabel gauge;
    // border shown while the cell has focus
    private Border border = BorderFactory.createLineBorder(ThemeColors.getColor("PrimaryTwo"), 1);
    
    /**
     * Creates a new PercentageCellRenderer.
     * @param maximum passed to the gauge
     */ 
    public PercentageCellRenderer( int maximum)
    {
        gauge = new ProgressLabel(maximum);
        gauge.setPreferredSize(new Dimension(100, 10));
        gauge.setOpaque(false);
    }
    
    /**
     * implement interface: TableCellRenderer
     * @param table of rendering
     * @param value of selected cell
     * @param isSelected true if selected
     * @param hasFocus specifies whether the cell has focus.
     * @param row of selected cell
     * @param column of selected cell
     * @returns the active component object
     */
    public Component getTableCellRendererComponent( JTable table,
                                                    Object value,
                                                    boolean isSelected,
                                                    boolean hasFocus,
                                                    int row,
                                                    int column)
    {
        // A non-null value must be an Integer or the cast throws. Null and negatives render as "-"
        // with maximum 0.
        int percentage = (value == null) ? -1 : ((Integer) value).intValue();
        if (percentage < 0) {
            gauge.setText("-");
            gauge.setPosition(0);
            gauge.setMaximum(0);
            gauge.setValue(0);
        }
        else {
            gauge.setText(percentage +"%");            
            gauge.setPosition(0);
            // The maximum passed to the constructor is overwritten on every render, to 0 or 100.
            gauge.setMaximum(100);
            gauge.setValue(percentage);
        }
        
        // set/unset border from TableCellRenderer focus state
        if (hasFocus) {
        	gauge.setBorder(border);
        }
        else {
        	gauge.setBorder(null);
        }
        
        // we control our own descriptions	
        gauge.getAccessibleContext().setAccessibleDescription(describePercentage(gauge.getText()));
        
        return gauge;
    }
    
    /**
     * For example "42%" gives "Percentage 42%".
     */
    public static final String describePercentage(String s)
    {
        return "Percentage " + s;
    }
}
