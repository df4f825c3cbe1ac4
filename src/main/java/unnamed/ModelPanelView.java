package unnamed;

import javax.swing.JComponent;

/**
 * Wraps one panel fed by three sources. createComponent ignores the key and always returns that
 * same panel.
 */
public class ModelPanelView extends BasePanel implements ComponentFactory3 {
	private final ComponentProvider model;
	private final ChoiceEditor counters;
	private final TempSensor options;
	private final LoopbackPanel2 panel = new LoopbackPanel2();
	
	public ModelPanelView( NamedSource namedSource, ComponentProvider model, ChoiceEditor counters, TempSensor options ) {
		super( namedSource );
		
		Preconditions.checkNotNull(model, counters, options);
		this.model = model;
		this.counters = counters;
		this.options = options;
		
		initialize();
		
		// Each source must also implement StateListener2, or these casts throw ClassCastException.
		addDependent( (StateListener2)this.model, true );
		addDependent( (StateListener2)this.counters, true );
		addDependent( (StateListener2)this.options, true );

		addChangeSource( this.model );
		addChangeSource( this.counters );
		addChangeSource( this.options );

		panel.setSources( this.model, this.options, this.counters );
	}

	public JComponent createComponent( Object key ) {
		return panel;
	}

	//-------------------------------------------
	// EVENT HANDLING
	//-------------------------------------------
	
	/**
	 * A source that was ready before this view listened to it sent its change unheard, so the
	 * panel hears the radio unit and the Tx mute module once when the view starts.
	 */
	public void activate() {
		super.activate();
		postEvent( new NamedValueEvent( this.model, getTitle() ) );
		postEvent( new NamedValueEvent( this.options, getTitle() ) );
	}

	public void handleEvent( NamedValueEvent event ) {
		super.handleEvent( event );
		postEvent( event );
	}
	
	private void postEvent( final NamedValueEvent event ) {
        // The event is handed to the panel through EdtRunnable, so onStateChanged runs on the
        // event dispatch thread.
        EdtRunnable r = new EdtRunnable( new Runnable() {
			public void run() {
				panel.onStateChanged( event );
			}
		});
        
        r.invokeOnEdt();
	}
}
