package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public class ModulationPowerCapability extends AbstractTerminalCommand {
	private ThermalLimits capabilityModel = null;
	private int index;

	public ModulationPowerCapability(String name, Context context,
			Binding bindings, ThermalLimits capabilityModel1) {
		super(name, context, bindings);
		Preconditions.checkNotNull(capabilityModel1);
		this.capabilityModel = capabilityModel1;
	}

	public void onReceive(Transaction transaction) {
		setStateCode(2);

		// Each request restarts at index 0 and clears the model.
		index = 0;
		capabilityModel.reset();
		addFields(transaction);
	}

	/**
	 * Adds field keys.
	 */
	private void addFields(Transaction transaction) {
		// processResponse reads the four values in this order: modulation, minimum power, maximum
		// power, capacity.
		transaction.add(new IntegerObject(getReadKey(),
				749, index));
		transaction.add(new IntegerObject(getReadKey(),
				750, index));
		transaction.add(new IntegerObject(getReadKey(),
				751, index));
		transaction.add(new IntegerObject(getReadKey(),
				752, index));
	}

	public void onValues(Object[] values) {
		ProtocolObject capability = (ProtocolObject) values[0];

		// The index comes from the response attributes, not from the index field.
		int capIndex = getCapabilityIndex(capability);
		applyCapability(capIndex, values);
	}

	/**
	 * Implements the get capability index function.
	 * 
	 * @param capability
	 * @return The given result.
	 */
	private int getCapabilityIndex(ProtocolObject capability) {
		return capability.getAttributes().getIndex();
	}

	/**
	 * Implements the apply capability function.
	 * 
	 * @param capIndex
	 * @param values
	 */
	private void applyCapability(int capIndex, Object[] values) {
		Device2 modulation = parseModulation(values[0], capIndex);
		// Scale 1 divides the raw value by ten: 235 becomes 23.5.
		BigDecimal minimum = parsePower(values[1], capIndex, true);
		BigDecimal maximum = parsePower(values[2], capIndex, false);

		CircuitRate capacity = CircuitRate.UNKNOWN;
		// Capacity is parsed only when the model reports valid; otherwise it stays UNKNOWN.
		if (this.capabilityModel.isValid())
			capacity = parseCapacity(values[3], capIndex);

		// If there is no modulation and no channel capacity information,
		// finish without configuring the model.
		if (capacity == CircuitRate.UNKNOWN && modulation == Device2.UNKNOWN) {
			// Finishes only when both values are unknown; otherwise the model is configured
			// without finishing here.
			finish();
			return;
		}

		this.capabilityModel.configure(modulation, capacity, minimum,
				maximum);
	}

	/**
	 * Parses the given capacity.
	 * 
	 * @param capacity
	 * @param capIndex
	 * @return The given result.
	 */
	private CircuitRate parseCapacity(Object capacity, int capIndex) {
		IntegerObject o = (IntegerObject) capacity;
		CircuitRate maximum;
		try {
			maximum = CircuitRate.fromChannelCount(o.getValue());
		} catch (Exception e) {
			// An unparseable capacity falls back to UNKNOWN and logs the raw value next to the
			// fallback code.
			maximum = CircuitRate.UNKNOWN;
			logChange(
					"Modulation Power Capabilites "
							+ capIndex + " Capacity ",
					"Unknown (" + o.getValue() + ")",
					"" + maximum.getCode());
		}
		return maximum;
	}

	/**
	 * Parses the given power value.
	 * 
	 * @param power
	 *            Object containing the power level
	 * 
	 * @param capIndex
	 *            Index of the capability
	 * @param minPower
	 *            true to parse minimum power levels, false to parse maximum
	 *            power levels
	 * 
	 * @return The given result.
	 */
	private BigDecimal parsePower(Object power, int capIndex, boolean minPower) {
		IntegerObject powerObj = (IntegerObject) power;
		BigDecimal powerLevel;
		String powerType = "";
		try {
			powerLevel = new BigDecimal(BigInteger.valueOf(powerObj
					.getValue()), 1);
		} catch (Exception e) {
			// Log the failure, and use a default instead.
			if (minPower) {
				// Failed power values fall back to the ThermalLimits bounds.
				powerLevel = ThermalLimits.MIN_TEMPERATURE;
				powerType = " Minimum Power";
			} else {
				powerLevel = ThermalLimits.MAX_TEMPERATURE;
				powerType = " Maximum Power";
			}
			// intValue drops the fraction from the logged fallback.
			logChange(
					"Modulation Power Capabilites "
							+ capIndex + powerType,
					"Unknown (" + powerObj.getValue() + ")",
					powerLevel.intValue() + "");
		}
		return powerLevel;
	}

	/**
	 * Parse the given modulation.
	 */
	private Device2 parseModulation(Object value, int capIndex) {
		IntegerObject v = (IntegerObject) value;
		Device2 modulation;
		try {
			modulation = Device2.fromCode(v.getValue());
		} catch (Exception e) {
			modulation = Device2.UNKNOWN;
			logChange(
					"Modulation Power Capabilites "
							+ capIndex + " Modulation",
					"Unknown (" + v.getValue() + ")",
					modulation.getCode() + "");
		}
		return modulation;
	}
}
