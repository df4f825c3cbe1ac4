package unnamed;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/** A sortable table component.
 *  To sort data, pass in a table model that implements SortModel.
 *  Clicking a column header asks the model to sort by that column.
 *
 *  When no model is specified, a null SortModel is created to keep
 *  the behavior of this table consistent.
 */
@SuppressWarnings("serial")
public class SortableTable extends ColumnTable 
{
    /**
     * One renderer and one JLabel are shared by every column (see addColumn). Each call must
     * therefore reset text, icon and accessible description.
     */
    private DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer() 
    {
        private JLabel label;
        private ImageIcon sortUpIcon;
        private ImageIcon sortDownIcon;

        {
            label = new JLabel();
            // LEADING places the text before the icon, so the sort arrow trails the column name.
            label.setHorizontalTextPosition(SwingConstants.LEADING);
            // The look-and-feel border and font are applied only when defined; otherwise the label
            // keeps its defaults.
            Border b = UIManager.getBorder("TableHeader.cellBorder");
            if (b != null) 
            {
                label.setBorder(b);
            }
            Font f = UIManager.getFont("Table.font");
            if (f != null)
            {
                label.setFont(f);
            }

            sortUpIcon = IconLoader.loadIcon(this, "sort_up.gif");
            sortDownIcon = IconLoader.loadIcon(this, "sort_down.gif");
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
        {
            String colName = table.getColumnName(column);
            // The sort column is held as a model index, so the view index is converted first. This
            // keeps the arrow on the right column after columns are reordered.
            int colIdx = table.convertColumnIndexToModel(column);
            
            if (colName != null)
            {
                label.setText(" " + colName);
            }
            else
            {
                label.setText("");
            }
            
            SortModel model = sortModel();
            // Only the column the model sorts by gets an icon. NullSortModel's -1 matches no
            // column.
            if (model.getColumn() == colIdx) 
            {
                if (model.isDescending())
                {
                    label.setIcon(sortDownIcon);
                    setHeaderDescription(label, colName, "(sorted in descending order)");
                }
                else 
                {
                    label.setIcon(sortUpIcon);
                    setHeaderDescription(label, colName, "(sorted in ascending order)");
                }
            }
            else
            {
                label.setIcon(null);
                setHeaderDescription(label, colName, "");
            }
            
            return label;
        }
    };
    
    /** Creates a new sortable table whose header sorts on click.
     */
    public SortableTable() 
    {
        super(true);
        
        getTableHeader().addMouseListener(new MouseAdapter() 
        {
            public void mouseClicked(MouseEvent e) 
            {
                sortByColumn(e);
            }
        });
    }

    /** Set the sort model to the provided model 
     */
    public void setModel(TableModel model) 
    {
        // Models must implement SortModel, because sortModel() casts with no fallback.
        assert model instanceof SortModel;
        super.setModel(model);
    }
    
    
    /** Access the model as a SortModel directly.
     * @return the SortModel object associated with our model.
     */
    private SortModel sortModel()
    {
        TableModel model = getModel();
        assert model instanceof SortModel;
        return (SortModel)model;
    }
       
    /** Add a column to our table.  This allows for the table column to
     *  use our header renderer directly.
     */
    public void addColumn(TableColumn tableColumn) 
    {
        super.addColumn(tableColumn);
        // Every column added through this method shares headerRenderer.
        tableColumn.setHeaderRenderer(headerRenderer);
    }
    
    /** Create a default data model for the table.
     */
    public TableModel createDefaultDataModel()
    {
        // Returning a SortModel keeps sortModel()'s cast valid before any model has been supplied.
        return new NullSortModel();        
    }
    
    /** A null sort model that just stubs interfaces.
     */
    private class NullSortModel extends DefaultTableModel implements SortModel
    {
        /**
         * -1 matches no model column, so no header shows an arrow and sortBy ignores clicks.
         */
        public int getColumn() { return -1; }
        public boolean isDescending() { return true; }
        public void sortBy(int column) { }
    }
    
    /** Sort the table by the column whose header was clicked.
     */
    private void sortByColumn(MouseEvent e) 
    {
        SortModel model = sortModel();
        int viewColumn = getTableHeader().columnAtPoint(e.getPoint());
        // columnAtPoint gives -1 when the click is not over a column.
        if (viewColumn!=-1) 
        {
            model.sortBy(convertColumnIndexToModel(viewColumn));
        }
    }
    
    /** Adjust the header description to reflect the column and its 
     *  current sorting state.
     */
    private void setHeaderDescription(JLabel label, String name, String sortDescription)
    {
        // A null or empty name leaves the sort state alone as the description, with no leading
        // space.
        if ((name != null) && (name.length()>0))
        {
            label
                .getAccessibleContext
                    ().setAccessibleDescription(name + " " + sortDescription);
        }
        else
        {
            label.getAccessibleContext().setAccessibleDescription(sortDescription);
        }
    }
}
