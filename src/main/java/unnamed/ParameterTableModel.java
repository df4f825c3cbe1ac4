/*
 * Contract for an editable table of numeric parameters addressed by row index, read and written as
 * BigDecimal values. Each row also carries metadata such as labels, units, help text, visibility,
 * enablement and choice lists. A few members take no index and apply to the whole table: the
 * settings and defaults objects, the lock and edit state, the title and the DecimalFormats. It
 * extends ChangeSource and also accepts one Listener through setListener.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.ComboBoxModel;

public interface ParameterTableModel extends ChangeSource {

    public ProtectionType getSettings();

    public boolean isLocked();

    public boolean isEditable();

    /**
     * Each getter that takes an index describes one row. Some have matching setters, such as
     * minimum, maximum, default, step, scale, offset and ceiling.
     */
    public BigDecimal getMinimum(int index);

    public void setMinimum(int index, BigDecimal value);

    public BigDecimal getMaximum(int index);

    public void setMaximum(int index, BigDecimal value);

    public String getUnitLabel(int index);

    public String getLabel(int index);

    public String getDescription(int index);

    public String getHelpText(int index);

    public boolean isVisible(int index);

    public boolean isReadOnly(int index);

    public boolean isRequired(int index);

    public BigDecimal[] getRange(int index);

    public BigDecimal getDefault(int index);
	
    public void setDefault(int index, BigDecimal value);

    public DecimalFormat getFormat();
    
    public BigDecimal getStep(int index);

    public BigDecimal getWarningLimit(int index);
   
    public BigDecimal getAlarmLimit(int index);

    public BigDecimal getOffset(int index);
   
    public void setStep(int index, BigDecimal value);

    public boolean isHidden(int row);

    public boolean isAdvanced(int row);

    public void setEnabledAt(int index, boolean value);

    public DecimalFormat getDefaultFormat();

    public DecimalFormat getOutputFormat();

    public boolean isAutoScaled(int index);
    
    public boolean isInverted(int index);

    public void setAutoScaled(int index, boolean value);

    public BigDecimal getPeak(int index);

    public BigDecimal getFloor(int index);

    public BigDecimal getCeiling(int index);

    public BigDecimal getScale(int index);

    public void setScale(int index, BigDecimal value);

    public BigDecimal getBase(int index);

    public BigDecimal getLow(int index); 
    
    public BigDecimal getHigh(int index);
   
    public BigDecimal getTarget(int index);

    public void setOffset(int index, BigDecimal value);

    public BigDecimal getRatio(int index);

    public BigDecimal getGain(int index);

    public BigDecimal getBias(int index);

    public BigDecimal getLimit(int index);	
	
    public void setCeiling(int index, BigDecimal value);
	
    public boolean isEnabled(int index);
	
    public String getName(int index);
	
    public String getSymbol(int index);
	
    /**
     * Each row's ComboBoxModel can serve directly as a Swing combo box model for editing that row.
     */
    public ComboBoxModel getChoices(int index);

    public ComboBoxModel getOptions(int index);
	
    public String getTooltip(int index);
	
    public String getTitle();
    
    /**
     * setSelected and setLocked return a boolean rather than void, so callers get a result for
     * each row they change.
     */
    public boolean setSelected(int row, boolean select);

    public boolean setLocked(int row, boolean select);

    public ProtectionType getDefaults();

    public ConnectionMode getItem(int index);

    public ConnectionMode[] getItems(int row);

    public boolean isSupported(int index);

    public void setItem(ConnectionMode item, int row);

    public void setLabel(int index, String value);

    public void setListener(Listener listener);
}
