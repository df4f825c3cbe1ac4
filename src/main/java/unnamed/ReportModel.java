/*
 * Joins PortTableService, PropertyAccessor and IndexedListener, adding NamedItem2 sources and a
 * TerminalType editor.
 */
package unnamed;

public interface ReportModel extends PortTableService, PropertyAccessor, IndexedListener {
      
    void setSources(NamedItem2[] items);
    
    TerminalType getEditor();
}
