/*
 * Reads, for one level, a modulation code and two power values, and stores them in the shared
 * ThermalLimits. onReceive clears the limits, sets level to 0 and requests fields 422, 423 and 424
 * at that level. onValues takes the level from the first answer's attribute index and decodes the
 * three values. It then either configures the limits or, when the modulation is unknown, finishes
 * the command.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Command to determine the minimum and maximum power for
 * various modulation types.
 */
public class ModulationPowerHandler extends AbstractTerminalCommand {

    private ThermalLimits powerLimits = null;
    /**
     * Index sent with each requested field; onReceive sets it to 0.
     */
    private int level;

    public ModulationPowerHandler(String name, Context ref, Binding prov, ThermalLimits limits) {
        super(name, ref, prov);
        Preconditions.require(limits);
        this.powerLimits = limits;
    }

    public void onReceive(Transaction l) {
        setStateCode(2);
        level = 0;
        // Clears earlier limits before new values are requested.
        powerLimits.reset();
        writeModulationFields(l);
    }

    private void writeModulationFields(Transaction l) {
        l.add(new IntegerObject(getReadKey(), 422, level));
        l.add(new IntegerObject(getReadKey(), 423, level));
        l.add(new IntegerObject(getReadKey(), 424, level));
    }


    public void onValues(Object[] os) {
        // The level used below comes from the answer's attribute index, not from the field.
        applySettings(readLevel((ProtocolObject) os[0]), os);
    }

    private int readLevel(ProtocolObject e) {
        return e.getAttributes().getIndex();
    }

    private void applySettings(int level, Object[] os) {
        // Both powers are parsed before the UNKNOWN check, so any parse failure is logged even
        // when this row ends the command.
        Device2 mod = parseModulation(os[0], level);
        BigDecimal min = parsePower(os[1], level, true);
        BigDecimal max = parsePower(os[2], level, false);
        if(mod == Device2.UNKNOWN) {
            finish();
            return;
        }
        // The rate is always CircuitRate.UNKNOWN; only modulation and the power range vary.
        powerLimits.configure(mod, CircuitRate.UNKNOWN, min, max);
    }


    private BigDecimal parsePower(Object object, int level, boolean min) {
        IntegerObject value = (IntegerObject) object;
        BigDecimal power;
        String label = "";
        try {
            // The raw integer is tenths: unscaled 235 at scale 1 gives 23.5.
            power = new BigDecimal(BigInteger.valueOf(value.getValue()), 1);
        }
        catch (Exception e) {
            if(min) { // fall back to the default limit
                power = ThermalLimits.MIN_TEMPERATURE;
                label = " Minimum Power";
            }
            else {
                power = ThermalLimits.MAX_TEMPERATURE;
                label = " Maximum Power";
            }
            // The log shows the raw value and the integer part of the default that replaced it.
            logChange("Modulation Power Capabilites " + level + label, "Unknown (" + value.getValue() +")", power.intValue() + "");
        }
        return power;
    }

    private Device2 parseModulation(Object object, int level) {
        IntegerObject value = (IntegerObject) object;
        Device2 phyType = Device2.UNKNOWN;
        try {
            // If fromCode throws, phyType stays UNKNOWN, which makes applySettings finish the
            // command.
            phyType = Device2.fromCode(value.getValue());
        }
        catch (Exception e) {
            logChange("Modulation Power Capabilites "
                        + level + " Modulation", "Unknown (" + value.getValue() +")",
                        phyType.getCode() + "");
        }
        return phyType;
    }
}
