/*
 * Declares capacity settings with default and current choices, codes and labels by index, plus
 * state-listener and change-source roles.
 */
package unnamed;

public interface ModeTable extends StateListener2, ChangeSource {
    public CapacitySetting[] getSettings() ;
    public CapacitySetting getDefaultSetting() ;
    public void setCurrent( CapacitySetting capacity ) ;
    public CapacitySetting getCurrent() ;
    public int getSize() ;
    public int getCodeAt( int index ) ;
    public String getLabelAt( int index ) ;
}
