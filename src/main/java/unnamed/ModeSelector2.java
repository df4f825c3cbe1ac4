/*
 * Edits a ModeType choice, a label and a protected flag, and offers the choice as a combo box
 * model of three wrapped modes. Each setter acts only on a real change and then calls
 * stopWithState(true). The combo model follows the selection lazily: setSelection marks it dirty,
 * and the next getChoices picks the matching item again. Changes made in the combo reach
 * onSelectionChanged and return through setSelection.
 */
package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListDataEvent;

public class ModeSelector2 extends BaseView
		implements ChoiceEditor, Resettable {

	/**
	 * Read back through isProtected, and false until setEnabled changes it.
	 */
	private boolean enabled = false;
	private ModeType mode = ModeType.DEFAULT;
	private String text = "";
	private final ModeSelectionListener listener = new ModeSelectionListener( this, null );
	/**
	 * Holds one item per mode, in the order PRIMARY, DEFAULT, SECONDARY, each wrapping the
	 * ModeType as its value.
	 */
	private final DefaultComboBoxModel model =
			new DefaultComboBoxModel( new Object[]
			{ wrapOption( ModeType.PRIMARY ), wrapOption( ModeType.DEFAULT ),
				wrapOption( ModeType.SECONDARY ) } );
	/**
	 * Starts true, so the first getChoices selects the item for DEFAULT.
	 */
	private boolean dirty = true;

	public ModeSelector2( String name, NamedSource context ) {
		super( context );
	}

	public boolean isProtected() {
		return enabled;
	}

	/**
	 * Configured once the polarity has been read.
	 */
	public boolean isConfigured() {
		return isReady();
	}

	public void setEnabled( boolean enabled ) {
		if ( this.enabled != enabled ) {
			this.enabled = enabled;
			stopWithState( true );
		}
	}

	public ModeType getSelection() {
		return mode;
	}

	public void setSelection( ModeType selection ) {
		Preconditions.checkNotNull( selection );
		// An unchanged selection does nothing, so the combo event fired by picking the current
		// item makes no further changes.
		if ( !mode.equals( selection ) ) {
			this.mode = selection;
			this.dirty = true;
			stopWithState( true );
		}
	}

	public ComboBoxModel getChoices() {
		refreshSelection();
		return model;
	}

	public String getLabel() {
		return text;
	}

	public void setLabel( String label ) {
		Preconditions.checkNotNull( (Object) label );
		if ( !text.equals( label ) ) {
			this.text = label;
			stopWithState( true );
		}
	}

	private void refreshSelection() {
		if ( !dirty ) {
			return;
		}
		// Detach the listener so selecting the item does not feed back into setSelection
		model.removeListDataListener( listener );
		final ModeType selected = getSelection();
		assert selected != null;
		final int size = model.getSize();
		// The loop does not stop at a match, so if two items held the same mode, the later one
		// would be selected.
		for ( int i = 0; i < size; i++ ) {
			final ModeItem elementAt = (ModeItem) model.getElementAt( i );
			if ( elementAt.getValue().equals( selected ) ) {
				model.setSelectedItem( elementAt );
			}
		}
		// The listener is added back before dirty is cleared, so changes made by the user after
		// this point are heard again.
		model.addListDataListener( listener );

		dirty = false;
	}

	private static ModeItem wrapOption( Object option ) {
		assert option instanceof ModeType;
		final ModeType mode = (ModeType) option;
		return new ModeItem( option, mode.getDisplayName(), DefaultStyle.compatible() );
	}

	void onSelectionChanged( ListDataEvent e ) {
		// Only events from this selector's own model are acted on.
		if ( e.getSource() == model ) {
			final ModeType selection =
					(ModeType) ( (ModeItem) model.getSelectedItem() ).getValue();
			setSelection( selection );
		}
	}
}
