package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and applies the link aggregation group settings.
 */
public class LinkAggregationSettings
	extends AbstractTerminalCommand {

	/** The instance to be updated with the settings */
	private final AuxPortViewListener model;

	/** The last member number received */
	private int memberCount;

	/** A storage buffer for the members currently known */
	private final List members = new ArrayList();

	/** The values used in the application of the settings. */
	private int step;
	private int maxStep;

	/** Whether link aggregation is available */
	private boolean available;


	//=========================================================================
	// Class Constructor
	//=========================================================================
	/**
	 * Constructs the LinkAggregationSettings instance.
	 *
	 * @param label		the label for the command
	 * @param model		the model to be updated
	 *
	 * @exception NullPointerException if the model is null
	 */
	public LinkAggregationSettings(final String label, final Context context,
		final Binding binding, final AuxPortViewListener model) {
		super( label, context, binding );

		if(model == null) {
			throw new NullPointerException();
		}
		this.model = model;
	}



	//=========================================================================
	// Class Methods
	//=========================================================================
	public void prepare(final Transaction l ) {
		final IntegerObject item = new IntegerObject(
			getReadKey(), 745, 0 );
		l.add( item );
	}

	public void onReceive(final Transaction l ) {
		// Member tracking is cleared before sending, so the fields go out with index 0.
		setStateCode( 2 );

		// Sends the GROUP MEMBERS instance.
		memberCount = 0;
		members.clear();

		sendFields(l);
	}

	public void onRead(final Transaction l ) {
		// Re-sends at the current memberCount, which is the last member number accepted.
		sendFields(l);
	}

	private void sendFields(final Transaction l ) {
		final IntegerObject item0 = new IntegerObject(
			getReadKey(), 616, memberCount );

		l.add( item0 );

		final IntegerObject item1 = new IntegerObject(
			getReadKey(), 617, memberCount );

		l.add( item1 );
	}

	public void onSend(final Transaction e ) {
		// Steps 1 to 7 take their values from aux ports 0 to 6. Steps 8 to 20 write zeros, and
		// step 21 finishes. That gives 20 writes of two objects each.
		maxStep = 7;
		step = 1;
		sendStep(e);
	}

	public void onWrite(final Transaction e ) {
		step += 1;
		sendStep(e);
	}

	private void sendStep(final Transaction e ) {
		assert step > 0;

		// Gathers the input values.
		int id;
		int priority;

		if(step <= maxStep) {
			final Level port0 = model.getAuxPort( step - 1 );
			if(port0.isWide()) {
				id = 1;
				priority = port0.getValue();
			}
			else {
				// A port that is not wide is written as id 0 with priority 0.
				id = priority = 0;
			}
		}
		else if(step <= 20) {
			id = priority = 0;
		}
		else {
			finish();
			return;
		}

		// Assigns the id and priority for the specified
		// application step in the configure members commands.
		final IntegerObject item = new IntegerObject(
			getWriteKey(), 616, step );
		item.setValue( id );
		e.add( item );

		final IntegerObject item1 = new IntegerObject(
			getWriteKey(), 617, step );
		item1.setValue( priority );
		e.add( item1 );
	}

	public void onPrepared(final Object[] data ) {
		final IntegerObject item = (IntegerObject) data[0];

		try {
			// Only 0 and 1 are accepted. Any other value reports an error and counts as
			// unavailable.
			available = LinkAggAvailability.toBoolean(
				item.getValue() );
		}
		catch( final IllegalArgumentException iae ) {
			logChange("Link Aggregation Group Available",
				"Invalid/Unknown", "false");

			available = false;;
		}

		// Commits the availability to the model
		// and finishes when it is not available.
		model.setEnabled( available );
		if(!available) {
			finish();
		}
	}

	public void onValues(final Object[] data ) {
		final boolean[] flag = new boolean[ 8 ];
		// data[0] supplies both the member index, from its attributes, and the id value. data[1]
		// supplies the weight.
		addMember(((ProtocolObject) data[0])
			.getAttributes().getIndex(),
			((IntegerObject) data[0]).getValue(),
			((IntegerObject) data[1]).getValue());
	}

	/**
	 * Applies the member to the member list, if the member is
	 * within bounds.
	 *
	 * @param memberNumber	the member number that is being received
	 * @param value			the configuration value for that item
	 * @param weight		the configuration weight for that item
	 */
	private void addMember( final int memberNumber, final int value, final int weight ) {
		// Member numbers above 7 are ignored. Accepted members are appended in arrival order
		// without checking for duplicates, so a repeated number adds a second entry.
		if(memberNumber <= 7) {
			Level portNumber = null;
			if(value == 1) {
				try {
					portNumber = Level.of( weight, true);
				}
				catch( final IllegalArgumentException iae ) {
					logChange("Link Aggregation Group Weight",
						"Invalid/Unknown", "0");
					portNumber = Level.NONE;
				}
			}
			else if(value == 0) {
				portNumber = Level.NONE;
			}
			else {
				logChange("Link Aggregation Group ID",
					"Invalid/Unknown", "0");
				portNumber = Level.NONE;
			}

			members.add( portNumber );
			memberCount = memberNumber;
		}
	}

	public void complete() {
		// Members are committed to the model before the superclass completes.
		commitMembers();
		super.complete();
	}

	/** Commits the member instances to the model */

	private void commitMembers() {
		final Level[] ports = new Level[ members.size() ];
		Level[] portArray = (Level[]) members.toArray( ports );

		// applySettings runs inside the try block. A failure in fromPorts or in that call applies
		// DEFAULT instead.
		try {
			final EthernetLinkAggGroup buffer =
				EthernetLinkAggGroup.fromPorts( portArray );
			model.applySettings( buffer );
		}
		catch(final Exception ise) {
			logChange("Link Aggregation Group",
				"Invalid/Unknown", "Disable");
			model.applySettings( EthernetLinkAggGroup.DEFAULT );
		}
	}
}
