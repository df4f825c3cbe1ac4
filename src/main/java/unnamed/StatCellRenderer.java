/*
 * Renders a table cell by asking the command router for a tooltip component that matches the
 * cell's value and its row's text. It then sizes that component to the cell, sets its tooltip and
 * accessibility state, and returns it.
 */
package unnamed;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class StatCellRenderer implements TableCellRenderer {

    private final RowKeyProvider model;
    
    private final boolean highlight;

    public StatCellRenderer( RowKeyProvider model, boolean highlight ) {
        // A null model fails here rather than on the first paint.
        if ( model == null )
            throw new NullPointerException();
        
            
        this.model = model;
        this.highlight = highlight;
    }
    
    /* 
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(
            final JTable table,
            final Object value,
            final boolean isSelected,
            final boolean hasFocus,
            final int row,
            final int column ) {
        
        
        final Rectangle cellRect = table.getCellRect(row,column, false);
        
        final String rowKey = model.getRowText( row );

        // The cell value must be a ChannelSlot; any other value throws ClassCastException.
        final TooltipComponent renderer = CommandRouter.dispatchFor( ( ChannelSlot )value, rowKey ).find( rowKey );
        

        // Tips are on only for selected cells; highlight is fixed for each renderer.
        renderer.setTipsEnabled( isSelected );
        renderer.setSize( cellRect.getSize() );
        renderer.setCustomTooltip( highlight );
        
        renderer.getAccessibleContext().setAccessibleDescription( describe( renderer ) );
        return renderer;
    }
    
    private static String describe( TooltipComponent component ) {
        return component.getTooltipKey();
    }
}
