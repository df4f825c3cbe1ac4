package unnamed;

/**
 * Writes the rows of circuitModel to the device one row per call, using row indexes that start at
 * 1, and reads rows back into the model.
 */
public class CircuitConnectionRow extends AbstractTerminalCommand {

	private final CircuitModel circuitModel;
	private int currentIndex;
	private int itemCount;
	/**
	 * Upper bound on rows written or expected. initFromDevice raises it to the model's item count,
	 * and a positive count in onRowEdited replaces it.
	 */
	private int maxRows = 128;

	public CircuitConnectionRow(String name, Context stateHandler,
	                            Binding config, CircuitModel circuitModel) {
		super(name, stateHandler, config);
		Preconditions.checkNotNull(circuitModel);
		this.circuitModel = circuitModel;
	}

	public void addRowElements(Transaction builder) {
		// number of entries
		builder.add(new ControlMessage(getReadTarget(),
		                       523, 0));
	}

	/**
	 * Columns 316 to 324 are the ones addCurrentRow writes for each row. Column 579 is read here
	 * but never written.
	 */
	public void addFormatElements(Transaction builder) {
		final int i = 2;
		setMode(i);
		// columns: name, type, commissioned state, endpoint A name and type,
		// endpoint B name and type, status
		builder.add(new StringValue(getReadTarget(),
		                      316, 0));
		builder.add(new ControlMessage(getReadTarget(),
		                       317, 0));
		builder.add(new ControlMessage(getReadTarget(),
		                       318, 0));
		builder.add(new StringValue(getReadTarget(),
		                      320, 0));
		builder.add(new ControlMessage(getReadTarget(),
		                       321, 0));
		builder.add(new StringValue(getReadTarget(),
		                      323, 0));
		builder.add(new ControlMessage(getReadTarget(),
		                       324, 0));
		builder.add(new ControlMessage(getReadTarget(),
		                       579, 0));
	}

	/**
	 * Rows past the model's items are still written, with blank values, up to maxRows. With 3
	 * items and maxRows 128, rows 1 to 3 come from the model and rows 4 to 128 are blank.
	 */
	public void initFromDevice(Transaction builder) {
		itemCount = circuitModel.getItemCount();
		// maxRows is never lowered here, so a model with more than 128 items is written in full.
		maxRows = Math.max(maxRows, itemCount);
		// Device rows start at 1 and the model starts at 0, hence currentIndex - 1 below.
		currentIndex = 1;
		addCurrentRow(builder);
	}

	/**
	 * Each call writes the next row. Once currentIndex passes maxRows, finish() is called and
	 * nothing more is added.
	 */
	public void nextItem(Transaction builder) {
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
			final Object[] items = circuitModel.getItemsAt(currentIndex - 1);
			circuitName = (String) items[0];
			circuitType = ((CircuitType) items[1]).getValue();
			commissionedState = ((Boolean) items[2]).booleanValue();
			endpointA = (String) items[3];
			endpointATsrType = ((Integer) items[4]).intValue();
			endpointB = (String) items[5];
			endpointBTsrType = ((Integer) items[6]).intValue();
		} else if (currentIndex <= maxRows) {
			circuitName = "";
			circuitType = CircuitType.NONE.getValue();
			commissionedState = false;
			endpointA = "";
			endpointATsrType = 0;
			endpointB = "";
			endpointBTsrType = 0;
		} else {
			finish();
			return;
		}

		setRowValues(commissionedState, endpointA, endpointATsrType,
		             endpointB, endpointBTsrType);
		final StringValue vCircuitName = new StringValue(getWriteTarget(),
		    316, currentIndex);
		vCircuitName.setValue(circuitName);
		builder.add(vCircuitName);

		final ControlMessage vCircuitType = new ControlMessage(getWriteTarget(),
		    317, currentIndex);
		vCircuitType.setValue(circuitType);
		builder.add(vCircuitType);

		final ControlMessage vCommissionedState = new ControlMessage(getWriteTarget(),
		    318, currentIndex);
		vCommissionedState.setValue(DataConverter.fromBoolean(commissionedState));
		builder.add(vCommissionedState);

		final StringValue vEndpointA = new StringValue(getWriteTarget(),
		    320, currentIndex);
		vEndpointA.setValue(endpointA);
		builder.add(vEndpointA);

		final ControlMessage vEndpointATsrType = new ControlMessage(getWriteTarget(),
		    321, currentIndex);
		vEndpointATsrType.setValue(endpointATsrType);
		builder.add(vEndpointATsrType);

		final StringValue vEndpointB = new StringValue(getWriteTarget(),
		    323, currentIndex);
		vEndpointB.setValue(endpointB);
		builder.add(vEndpointB);

		final ControlMessage vEndpointBTsrType = new ControlMessage(getWriteTarget(),
		    324, currentIndex);
		vEndpointBTsrType.setValue(endpointBTsrType);
		builder.add(vEndpointBTsrType);
	}

	private void setRowValues(boolean commissionedState,
	                          String endpointA, int endpointATsrType,
	                          String endpointB, int endpointBTsrType) {

	}

	public void onRowEdited(Object[] values) {
		// values[0] carries the device's entry count.
		final int numEntries = ((ControlMessage) values[0]).getValue();
		// A positive count becomes the number of rows to expect. Zero or a negative count means
		// there are no rows, so the model is refreshed and reading ends at once.
		if (numEntries > 0) {
			maxRows = numEntries;
		} else {
			circuitModel.refresh();
			finish();
		}
	}

	public void onRowChanged(Object[] values) {
		final int rowNumber = ((LinkAggregationInput) values[0]).getAttributes().getIndex();

		// The model is refreshed only when row 1 arrives, before any row of this pass is added.
		if (rowNumber == 1) {
			circuitModel.refresh();
		}

		final boolean commissioned = parseCommissioned(
		    (ControlMessage) values[2], rowNumber);
		final CircuitStatus status = parseStatus(
		    (ControlMessage) values[7], rowNumber);

		if (!shouldReport(commissioned, status)) {
			reportCircuit(values, rowNumber, commissioned, status);
		}

		// Reading ends once the row numbered maxRows has arrived.
		if (rowNumber >= maxRows) {
			finish();
		}
	}

	/**
	 * Returns false for a locked circuit whatever its commissioned state; otherwise returns true
	 * only for an uncommissioned circuit.
	 */
	private boolean shouldReport(boolean commissioned, CircuitStatus status) {
		if (status == CircuitStatus.LOCKED) {
			return false;
		} else {
			return !commissioned;
		}
	}

	/**
	 * An undecodable value is reported and taken as commissioned, so the row is still processed.
	 */
	private boolean parseCommissioned(ControlMessage controlMessage,
	                                  int rowNumber) {
		boolean commissioned;
		try {
			commissioned =
			DataConverter.toTruthValue(controlMessage.getValue());
		} catch (IllegalArgumentException e) {
			commissioned = true;
			reportInvalidValue("Circuit connection " + rowNumber + " commissioned state",
			        "Unknown (" + controlMessage.getValue() + ")",
			        Boolean.toString(commissioned));
		}
		return commissioned;
	}

	/**
	 * An unknown status code is reported and becomes GENERAL_ERROR.
	 */
	private CircuitStatus parseStatus(ControlMessage controlMessage,
	                                  int rowNumber) {
		CircuitStatus status;
		try {
			status = CircuitStatus.fromValue(controlMessage.getValue());
		} catch (IllegalArgumentException e) {
			status = CircuitStatus.GENERAL_ERROR;
			reportInvalidValue("Circuit connection " + rowNumber + " status",
			        "Unknown (" + controlMessage.getValue() + ")",
			        status.toString());
		}
		return status;
	}

	private void reportCircuit(Object[] values, int rowNumber,
	                           boolean commissioned, CircuitStatus status) {
		final String circuitName = ((StringValue) values[0]).getValue();
		final ControlMessage circuitTypeControlMsg =
		    (ControlMessage) values[1];

		CircuitType circuitType;
		try {
			circuitType = CircuitType.fromValue(
			    circuitTypeControlMsg.getValue());
		} catch (IllegalArgumentException e) {
			// An unknown circuit type is reported and falls back to NONE.
			circuitType = CircuitType.NONE;
			reportInvalidValue("Circuit connection " + rowNumber + " circuit type",
			        "Unknown (" + circuitTypeControlMsg.getValue() + ")",
			        circuitType.toString());
		}

		final String endpointA = StringUtil.canonicalize(((StringValue) values[3]).getValue());
		final int endpointATsrType = ((ControlMessage) values[4]).getValue();
		final String endpointB = StringUtil.canonicalize(((StringValue) values[5]).getValue());
		final int endpointBTsrType = ((ControlMessage) values[6]).getValue();

		// A row is dropped when either endpoint type is 0, which is the value blank rows carry.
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
				// Any other failure skips the row with a warning that names the row number.
				reportWarning("Could not interpret circuit connection " +
				        rowNumber + ". This circuit connection is " +
				        "being ignored.");
			}
		}
	}
}
