/*
 * Presents a link's capacity type as a combo box and its two rates as spinner models bounded by
 * the link capacity, with texts giving each rate in Mbps. Events from the link or bus config
 * rebuild these models. Edits come back through the static rateChanged and spinnerChanged entry
 * points, which write the type or rate to the link config. Listeners are detached while the models
 * are rebuilt, so programmatic updates are not reported back as edits.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;

public class LinkRateSelector extends BasePanel implements ComboModelProvider {
	private LinkConfig linkConfig;
	private CompatibilityFilter busConfig;
	private final DefaultComboBoxModel rateModel = new DefaultComboBoxModel();
	private final RateSelectionListener rateListener = new RateSelectionListener( this, null );
	private final SliderModel lowerModel = new SliderModel();
	private final SliderModel upperModel = new SliderModel();
	private static final BigDecimal ZERO = new BigDecimal( 0d );
	private static final BigDecimal ONE = new BigDecimal( 1d );
	private final ChangeListener changeListener;
	private String lowerText = "";
	private String upperText = "";
	private final DecimalFormat formatter = new DecimalFormat();
	/**
	 * Marks a rate that the bus config does not support. makeItem picks between this and
	 * COMPATIBLE_STATUS.
	 */
	private static final DefaultStyle INCOMPATIBLE_STATUS = DefaultStyle.create( ValidityCheckResultType.INCOMPATIBLE_CIRCUIT_TYPE, new String[]{
		"This setting is incompatible with the terminal bus configuration."
	});
	private static final DefaultStyle COMPATIBLE_STATUS = DefaultStyle.compatible();

	public LinkRateSelector( String desc, LinkConfig link, CompatibilityFilter bus, NamedSource source ) {
		super( source );
		if ( link == null || bus == null )
			throw new NullPointerException();
		
		this.linkConfig = link;
		this.busConfig = bus;
		
		addDependent( (StateListener2)this.linkConfig );
		addDependent( (StateListener2)this.busConfig );
		
		addChangeSource( (ChangeSource)this.linkConfig );
		addChangeSource( (ChangeSource)this.busConfig );
		
		this.changeListener = new RateChangeHandler( this );
		
		configureFormat();
		
		// These bounds hold only until refreshSpinners sets each maximum to the link capacity.
		this.lowerModel.setMinimum( ZERO );
		this.lowerModel.setMaximum( ONE );
		this.upperModel.setMinimum( ZERO );
		this.upperModel.setMaximum( ONE );
	}
	
	public ComboBoxModel getComboBoxModel() {
		return this.rateModel;
	}

	public SliderModel getPrimarySliderModel() {
		return this.lowerModel;
	}
	
	public SliderModel getSecondarySliderModel() {
		return this.upperModel;
	}
	
	public String getPluralSuffix() {
		return this.lowerText;
	}

	public String getSingularSuffix() {
		return this.upperText;
	}
	

	/**
	 * A link config and bus config read before this selector started send no change: their rates
	 * and types are taken now.
	 */
	public void activate() {
		if ( ((StateListener2)this.linkConfig).isModified() ) {
			refreshSpinners();
			updateTexts();
			if ( ((StateListener2)this.busConfig).isModified() )
				refreshRates();
		}
	}

	/**
	 * Spinners and texts follow link changes only. The rate list is rebuilt on every change once
	 * the bus type is known, so its compatibility marks follow the bus config too.
	 */
	public void handleEvent( NamedValueEvent evt ) {
		super.handleEvent( evt );
		if ( evt.getSource() == this.linkConfig ) {
			refreshSpinners();
			updateTexts();
		}
		if ( this.busConfig.getSetting() != Capability.UNKNOWN )
			refreshRates();
		fireChanged();
	}
	
	private void updateTexts() {
		// Rate 0 feeds the lower text and rate 1 the upper text, matching the two spinners.
		int lowRate = this.linkConfig.rateAt( 0 );
		int highRate = this.linkConfig.rateAt( 1 );
		this.lowerText = formatRate( lowRate );
		this.upperText = formatRate( highRate );
	}

	private String formatRate( int rate ) {
		StringBuffer buffer = new StringBuffer();
		buffer.append( "(" );
		buffer.append( rate );
		buffer.append( this.linkConfig.getSelectedType().getName2() );
		buffer.append( " = " );
		// Each unit is scaled by the type's per-unit Mbps: 155 for STM1, 2.048 for E1 and 1.544
		// otherwise. Rate 4 on E1 gives "(4", then the type name, then " = 8.192Mbps)".
		if ( this.linkConfig.getSelectedType() == CapacitySetting.STM1 )
			buffer.append( this.formatter.format( rate * 155d ) );
		else if ( this.linkConfig.getSelectedType() == CapacitySetting.E1 )
			buffer.append( this.formatter.format( rate * 2.048d ) );
		else
			buffer.append( this.formatter.format( rate * 1.544d ) );
		buffer.append( "Mbps)" );
		return buffer.toString();
	}

	private void refreshSpinners() {
		// Removed first so that the new maximums and values set here do not reach changeListener.
		this.lowerModel.removeChangeListener( this.changeListener );
		this.upperModel.removeChangeListener( this.changeListener );
		this.lowerModel.setMaximum( (Comparable)new BigDecimal( (double)this.linkConfig.getCapacity() ) );
		this.lowerModel.setValue( new BigDecimal( (double)this.linkConfig.rateAt( 0 ) ) );
		this.upperModel.setMaximum( (Comparable)new BigDecimal( (double)this.linkConfig.getCapacity() ) );
		this.upperModel.setValue( new BigDecimal( (double)this.linkConfig.rateAt( 1 ) ) );
		this.lowerModel.addChangeListener( this.changeListener );
		this.upperModel.addChangeListener( this.changeListener );
	}

	private void refreshRates() {
		// Detached while the list is rebuilt, so the removals, additions and selection made here
		// do not reach rateListener.
		this.rateModel.removeListDataListener( this.rateListener );

		CapacitySetting[] rates = this.linkConfig.getAvailableTypes();
		CapacitySetting selectedRate = this.linkConfig.getSelectedType();
		this.rateModel.removeAllElements();
		for ( int c = 0; c < rates.length; c++ ) {
			ModeItem item = makeItem( rates[c] );
			this.rateModel.addElement( item );
			// If no rate equals the link's selected type, the first item stays selected, because
			// DefaultComboBoxModel selects the first element added to an empty model.
			if ( rates[c].equals( selectedRate ) )
				this.rateModel.setSelectedItem( item );
		}

		this.rateModel.addListDataListener( this.rateListener );
	}
	
	private void onSpinnerChanged( ChangeEvent evt ) {
		Object model = evt.getSource();

		// The lower spinner writes rate 0 and the upper spinner writes rate 1.
		if ( model == this.lowerModel )
			this.linkConfig.setRate( 0, toInt( this.lowerModel.getValue() ) );
		else if ( model == this.upperModel )
			this.linkConfig.setRate( 1, toInt( this.upperModel.getValue() ) );
		else 
			assert false;
	}

	private int toInt( Object value ) {
		int result;
		try { 
			BigDecimal number = (BigDecimal)value;
			// intValue drops any fraction, so 3.7 becomes 3.
			result = number.intValue();
		}
		catch ( ClassCastException e ) {
			assert false;
			result = 0;
		}
		
		assert result >= 0;
		assert result <= this.linkConfig.getCapacity();

		return result;
	}
	

	private ModeItem makeItem( CapacitySetting rate ) {
		DefaultStyle status;
		// Every rate stays in the list; incompatible rates are only flagged with
		// INCOMPATIBLE_STATUS.
		if ( rate.supportsType( this.busConfig.getSetting() ) )
			status = COMPATIBLE_STATUS;
		else
			status = INCOMPATIBLE_STATUS;
		return new ModeItem( rate, rate.getName2(), status );
	}
	
	private void onRateSelected( ListDataEvent evt ) {
		if ( evt.getSource() == this.rateModel ) {
			// Reads the combo's current selection rather than the event's range, so any list data
			// event applies whatever is selected.
			ModeItem selected = (ModeItem)this.rateModel.getSelectedItem();
			this.linkConfig.selectType( (CapacitySetting)selected.getValue() );
		}
		else
			assert false;
	}

	private void configureFormat() {
			// Always shows three decimals, for example 4.632, or 155.000 for one STM1 unit.
			this.formatter.applyPattern("#0.000");
			this.formatter.setMaximumFractionDigits( 3 );
			this.formatter.setMinimumFractionDigits( 3 );
	}
	
	/**
	 * Static forwarders that let other classes reach the private handlers.
	 */
	public static void rateChanged( LinkRateSelector m, ListDataEvent evt ) { m.onRateSelected( evt ); }
	public static void spinnerChanged( LinkRateSelector m, ChangeEvent evt ) { m.onSpinnerChanged( evt ); }
}
