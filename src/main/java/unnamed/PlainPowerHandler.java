package unnamed;

/**
 * Command for a terminal that reports no Tx power limits per modulation: a read clears the
 * limits, so the default range applies.
 */
public class PlainPowerHandler extends AbstractTerminalCommand {

    private final ThermalLimits powerLimits;

    public PlainPowerHandler(String name, Context ref, Binding prov, ThermalLimits limits) {
        super(name, ref, prov);
        Preconditions.require(limits);
        this.powerLimits = limits;
    }

    public void onReceive(Transaction transaction) {
        powerLimits.reset();
        finish();
    }
}
