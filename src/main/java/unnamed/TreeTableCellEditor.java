package unnamed;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * Cell editor for the tree column of a tree table. The editor field is
 * placed after the tree's handle and icon so that only the text is edited.
 */
public class TreeTableCellEditor extends DefaultCellEditor
{
	//The table that this editor contained within
	private final TreeTable treeTable;
    
	/**
	 * Create an editor for the given tree table
	 */
	public TreeTableCellEditor(TreeTable table)
	{
		// The field is built without a tag; null is accepted because the tag is never read. The
		// null check comes after super, which must run first.
		super(new ClampedEditorField(null));
		
		if (table == null) throw new NullPointerException();
		treeTable = table;
	}
    
    public Component getTableCellEditorComponent
			(JTable table,Object value,boolean isSelected,int row,int column)
	{
		// The returned component is the field given to super, so the casts to ClampedEditorField
		// below hold.
		Component textField = super.getTableCellEditorComponent(table,value,isSelected,row,column);
		assert treeTable == table;
			
		JTree tree = treeTable.getTree();
		
		//construct a Rectangle that approximates where the text will be for the cell.
		int x = tree.getRowBounds(row).x;
		
		//Get the tree cell renderer
		TreeCellRenderer cellRenderer = tree.getCellRenderer();
		//Is the renderer a DefaultTreeCellRenderer I think that
		//this blanket assumption is safe here
		if (cellRenderer instanceof DefaultTreeCellRenderer)
		{
			//Get the underlying value
			Object component = tree.getPathForRow(row).getLastPathComponent();
			Object icon = null;
			//Determine which icon to show
			if (tree.getModel().isLeaf(component))
				icon = ((DefaultTreeCellRenderer)cellRenderer).getLeafIcon();
			else if (tree.isExpanded(row))
				icon = ((DefaultTreeCellRenderer)cellRenderer).getOpenIcon();
			else 
				icon = ((DefaultTreeCellRenderer)cellRenderer).getClosedIcon();
			
			//If an icon was found then calculate where the actual text starts
			if (icon != null)
			{
				// Example: the row starts at x 40 with a 16-wide icon and a gap of 4, so editing
				// starts at x 60.
				x += ((DefaultTreeCellRenderer)cellRenderer)
							.getIconTextGap()+((Icon)icon).getIconWidth();
			}
		}
		
		//Apply this to the text field so it will only edit the text
		ClampedEditorField.setMinX((ClampedEditorField)textField, x);
		
		//If this is a editable node
		if (value instanceof ComponentTreeNode)
		{
			//Limit the text field to the length given by the node
			((ClampedEditorField)textField).setMaxLength
					(((ComponentTreeNode)value).getIndex());
		}
		
		return textField;
	}
	/**
	 * Forwards plain mouse clicks to the tree and only allows editing
	 * of editable nodes
	 */
	public boolean isCellEditable(EventObject e)
	{
		//Dispatch the event to the component under the cursor
		if (e instanceof MouseEvent)
		{
			MouseEvent me = (MouseEvent)e;
			//Only dispatch the event if no modifier other than the first button is down
			if (me.getModifiers() == 0 ||
				me.getModifiers() == InputEvent.BUTTON1_MASK)
			{
				//Dispatch the event to the tree, translated into the
				//coordinates of the tree column
				for (int i = treeTable.getColumnCount() - 1; i >= 0; i--)
				{
					// Columns are scanned from the right. A column's left edge is the same in
					// every row, so row 0 gives it.
					if (treeTable.getColumnClass(i) == DeviceSettings.class)
					{
						JTree tree = treeTable.getTree();
						// Subtracting that edge moves the click into the tree's own coordinates.
						tree.dispatchEvent(new MouseEvent(tree,me.getID(),me.getWhen(),me.getModifiers(),
									me.getX()-treeTable.getCellRect(0, i, true).x,me.getY(),me.getClickCount(),me.isPopupTrigger()));
						break;
					}
				}
			}
			//Find the row under the click
			int row = treeTable.rowAtPoint(((MouseEvent)e).getPoint());
			// Editability follows the row under the click, whether or not the event was forwarded.
			Object pathComponent = treeTable.getRowValue(row);
			//Only allow editing for an editable row
			return isEditableNode(pathComponent);
		}
		
		//Otherwise use the selected node
		Object pathComponent = treeTable.getTree().getSelectionPath().getLastPathComponent();
		// Without a mouse event the selected tree node decides, so this path requires a selection.
		return isEditableNode(pathComponent);
	}
	
	/**
	 * Determine if the passed node can be edited, we can edit
	 * anything that isnt a CircuitTreeNode or a ReadOnlyTreeNode
	 */
	private boolean isEditableNode(Object o)
	{
		// A null node counts as editable, since instanceof is false for null.
		return !(o instanceof CircuitTreeNode || o instanceof ReadOnlyTreeNode);
	}
}
