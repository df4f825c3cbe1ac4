/*
 * Interface for a control panel model: value formatting, entries, a selection and an active flag.
 */
package unnamed;

public interface ControlPanelModel
{
    String formatValue(final InterfaceDefaults p0);
    
    void clearEntries();
    
    InterfaceDefaults[] getItems();
    
    OspfArea getSelection();
    
    void setSelection(final OspfArea p0);
    
    void setActive(final boolean p0);
    
    boolean isActive();
}
