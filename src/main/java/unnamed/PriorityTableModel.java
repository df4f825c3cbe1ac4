/*
 * Table model of EthernetPortEntry rows with settable mode, priorities and editability.
 */
package unnamed;

public interface PriorityTableModel
{
   EthernetPortEntry[] getRows();

   void setRows(EthernetPortEntry[] rows);

   void setMode(int mode);

   void setPriorities(PriorityMode[] priorities);

   void setEditable(boolean b);

   boolean isEditable();
}
