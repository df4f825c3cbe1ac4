/*
 * Read-only model for the day grid. Every column reports Integer, and that Class is looked up once
 * and cached in DatePicker.integerClass.
 */
package unnamed;

import javax.swing.table.DefaultTableModel;

public class CalendarTableModel extends DefaultTableModel {

    public CalendarTableModel(int rowCount, int colCount)
    {
        super(rowCount, colCount);
    }
    
    @Override
    public Class getColumnClass(int columnIndex)
    {
        return DatePicker.integerClass == null ? (DatePicker.integerClass = DatePicker.classForName("java.lang.Integer")) : DatePicker.integerClass;
    }
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }
}
