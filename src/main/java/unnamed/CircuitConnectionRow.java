/*
 * Reads the circuit connection table from the terminal into a CircuitModel and writes the model
 * back row by row. On reading, prepare asks for a row count, and onPrepared turns it into maxRows
 * or ends at once. onReceive then requests the columns, and onValues parses each row into the
 * model until row maxRows. On writing, onSend takes the model count and writes row 1, and each
 * onWrite writes the next row until maxRows is passed. currentIndex, itemCount and maxRows are
 * shared between these calls, so the write steps depend on onSend running first.
 */
package unnamed;

public class CircuitConnectionRow extends AbstractTerminalCommand {

	private final CircuitModel circuitModel;
	/**
	 * One-based row being written; onSend sets it to 1 and onWrite advances it.
	 */
	private int currentIndex;
	/**
	 * Model item count captured by onSend; rows after it are written blank.
	 */
	private int itemCount;
	/**
	 * Upper bound on rows written or expected. onSend raises it to the model's item count,
	 * and a positive count in onPrepared replaces it.
	 */
	private int maxRows = 128;

	public CircuitConnectionRow(String name, Context stateHandler,
	                            Binding config, CircuitModel circuitModel) {
		super(name, stateHandler, config);
		Preconditions.checkNotNull(circuitModel);
		this.circuitModel = circuitModel;
	}

	public void prepare(Transaction builder) {
		// number of entries
		builder.add(new IntegerObject(getReadKey(),
		                       523, 0));
	}

	/**
	 * The order of the objects added here fixes the positions onValues reads: values[0] name,
	 * values[1] type, values[2] commissioned flag, values[3] to values[6] the endpoints, values[7]
	 * status.
	 */
	public void onReceive(Transaction builder) {
		final int i = 2;
		setStateCode(i);
		// columns: name, type, commissioned state, endpoint A name and type,
		// endpoint B name and type, status
		builder.add(new DisplayString(getReadKey(),
		                      316, 0));
		builder.add(new IntegerObject(getReadKey(),
		                       317, 0));
		builder.add(new IntegerObject(getReadKey(),
		                       318, 0));
		builder.add(new DisplayString(getReadKey(),
		                      320, 0));
		builder.add(new IntegerObject(getReadKey(),
		                       321, 0));
		builder.add(new DisplayString(getReadKey(),
		                      323, 0));
		builder.add(new IntegerObject(getReadKey(),
		                       324, 0));
		builder.add(new IntegerObject(getReadKey(),
		                       579, 0));
	}

	/**
	 * Raises maxRows so every model item gets a row. Example with the initial 128: 3 items write
	 * rows 1 to 3 from the model and rows 4 to 128 blank, and the call after row 128 finishes. 200
	 * items would raise maxRows to 200.
	 */
	public void onSend(Transaction builder) {
		itemCount = circuitModel.getItemCount();
		maxRows = Math.max(maxRows, itemCount);
		currentIndex = 1;
		addCurrentRow(builder);
	}

	public void onWrite(Transaction builder) {
		currentIndex++;
		addCurrentRow(builder);
	}

	private void addCurrentRow(Transaction builder) {
		String circuitName;
		int circuitType;
		boolean commissionedState;
		String endpointA;
		int endpointATsrType;
		String endpointB;
		int endpointBTsrType;

		if (currentIndex <= itemCount) {
			// getItemsAt is zero-based while rows start at 1. The casts below require the order
			// String, Capability, Boolean, String, Integer, String, Integer, and any other layout
			// throws ClassCastException.
			final Object[] items = circuitModel.getItemsAt(currentIndex - 1);
			circuitName = (String) items[0];
			circuitType = ((Capability) items[1]).getCode();
			commissionedState = ((Boolean) items[2]).booleanValue();
			endpointA = (String) items[3];
			endpointATsrType = ((Integer) items[4]).intValue();
			endpointB = (String) items[5];
			endpointBTsrType = ((Integer) items[6]).intValue();
		} else if (currentIndex <= maxRows) {
			circuitName = "";
			circuitType = Capability.UNKNOWN.getCode();
			commissionedState = false;
			endpointA = "";
			endpointATsrType = 0;
			endpointB = "";
			endpointBTsrType = 0;
		} else {
			// Once past maxRows nothing is added and the command finishes.
			finish();
			return;
		}

		setRowValues(commissionedState, endpointA, endpointATsrType,
		             endpointB, endpointBTsrType);
		final DisplayString vCircuitName = new DisplayString(getWriteKey(),
		    316, currentIndex);
		vCircuitName.setValue(circuitName);
		builder.add(vCircuitName);

		final IntegerObject vCircuitType = new IntegerObject(getWriteKey(),
		    317, currentIndex);
		vCircuitType.setValue(circuitType);
		builder.add(vCircuitType);

		final IntegerObject vCommissionedState = new IntegerObject(getWriteKey(),
		    318, currentIndex);
		vCommissionedState.setValue(DataConverter.fromBoolean(commissionedState));
		builder.add(vCommissionedState);

		final DisplayString vEndpointA = new DisplayString(getWriteKey(),
		    320, currentIndex);
		vEndpointA.setValue(endpointA);
		builder.add(vEndpointA);

		final IntegerObject vEndpointATsrType = new IntegerObject(getWriteKey(),
		    321, currentIndex);
		vEndpointATsrType.setValue(endpointATsrType);
		builder.add(vEndpointATsrType);

		final DisplayString vEndpointB = new DisplayString(getWriteKey(),
		    323, currentIndex);
		vEndpointB.setValue(endpointB);
		builder.add(vEndpointB);

		final IntegerObject vEndpointBTsrType = new IntegerObject(getWriteKey(),
		    324, currentIndex);
		vEndpointBTsrType.setValue(endpointBTsrType);
		builder.add(vEndpointBTsrType);
	}

	private void setRowValues(boolean commissionedState,
	                          String endpointA, int endpointATsrType,
	                          String endpointB, int endpointBTsrType) {

	}

	public void onPrepared(Object[] values) {
		final int numEntries = ((IntegerObject) values[0]).getValue();
		// A positive count, for example 5, makes onValues finish after row 5. Zero or less clears
		// the model and finishes at once.
		if (numEntries > 0) {
			maxRows = numEntries;
		} else {
			circuitModel.clearItems();
			finish();
		}
	}

	public void onValues(Object[] values) {
		// The row number comes from the index attribute of the first column's object.
		final int rowNumber = ((ProtocolObject) values[0]).getAttributes().getIndex();

		// Row 1 clears the model, so each read replaces the previous list instead of appending to
		// it.
		if (rowNumber == 1) {
			circuitModel.clearItems();
		}

		final boolean commissioned = parseCommissioned(
		    (IntegerObject) values[2], rowNumber);
		final CircuitStatus status = parseStatus(
		    (IntegerObject) values[7], rowNumber);

		// reportCircuit runs when shouldReport is false, that is when the status is LOCKED or the
		// row is commissioned. Uncommissioned rows with any other status are not added.
		if (!shouldReport(commissioned, status)) {
			reportCircuit(values, rowNumber, commissioned, status);
		}

		if (rowNumber >= maxRows) {
			finish();
		}
	}

	private boolean shouldReport(boolean commissioned, CircuitStatus status) {
		if (status == CircuitStatus.LOCKED) {
			return false;
		} else {
			return !commissioned;
		}
	}

	/**
	 * Values that DataConverter rejects default to commissioned and are logged with the raw value.
	 */
	private boolean parseCommissioned(IntegerObject controlMessage,
	                                  int rowNumber) {
		boolean commissioned;
		try {
			commissioned =
			DataConverter.toTruthValue(controlMessage.getValue());
		} catch (IllegalArgumentException e) {
			commissioned = true;
			logChange("Circuit connection " + rowNumber + " commissioned state",
			        "Unknown (" + controlMessage.getValue() + ")",
			        Boolean.toString(commissioned));
		}
		return commissioned;
	}

	/**
	 * An unknown status code becomes GENERAL_ERROR and is logged, so the row is still parsed.
	 */
	private CircuitStatus parseStatus(IntegerObject controlMessage,
	                                  int rowNumber) {
		CircuitStatus status;
		try {
			status = CircuitStatus.fromValue(controlMessage.getValue());
		} catch (IllegalArgumentException e) {
			status = CircuitStatus.GENERAL_ERROR;
			logChange("Circuit connection " + rowNumber + " status",
			        "Unknown (" + controlMessage.getValue() + ")",
			        status.toString());
		}
		return status;
	}

	private void reportCircuit(Object[] values, int rowNumber,
	                           boolean commissioned, CircuitStatus status) {
		final String circuitName = ((DisplayString) values[0]).getValue();
		final IntegerObject circuitTypeControlMsg =
		    (IntegerObject) values[1];

		Capability circuitType;
		try {
			circuitType = Capability.fromCode(
			    circuitTypeControlMsg.getValue());
		} catch (IllegalArgumentException e) {
			// An unknown type code falls back to UNKNOWN and is logged instead of dropping the
			// row.
			circuitType = Capability.UNKNOWN;
			logChange("Circuit connection " + rowNumber + " circuit type",
			        "Unknown (" + circuitTypeControlMsg.getValue() + ")",
			        circuitType.toString());
		}

		final String endpointA = ContextId.canonicalize(((DisplayString) values[3]).getValue());
		final int endpointATsrType = ((IntegerObject) values[4]).getValue();
		final String endpointB = ContextId.canonicalize(((DisplayString) values[5]).getValue());
		final int endpointBTsrType = ((IntegerObject) values[6]).getValue();

		// Rows with a zero type for either endpoint are skipped. Blank rows written by
		// addCurrentRow carry zero types, so reading them back adds nothing.
		if (endpointATsrType != 0
		        && endpointBTsrType != 0) {
			try {
				circuitModel.addItem(circuitName, circuitType,
				                           commissioned, endpointA,
				                           endpointATsrType, endpointB,
				                           endpointBTsrType, status);
			} catch (IllegalArgumentException e) {
				// rejected entries are skipped without a warning
			} catch (Exception e) {
				// Any other failure adds a user message and skips only this row.
				addMessage("Could not interpret circuit connection " +
				        rowNumber + ". This circuit connection is " +
				        "being ignored.");
			}
		}
	}
}
