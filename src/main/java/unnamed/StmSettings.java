package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * STM settings of an SDH multiplexer card (objects 538-542 and 554), read and written by
 * ViewListener. A change made through a setter is reported as pending until it is sent.
 */
public class StmSettings extends BaseView implements MeterSettings, Metrics {
    /**
     * The signal degrade thresholds the card accepts, equal to the values ViewListener decodes.
     */
    private static final BigDecimal[] THRESHOLDS = new BigDecimal[] {
            new BigDecimal(1.0E-008D), new BigDecimal(1.0E-007D), new BigDecimal(1.0E-006D)};

    private final DecimalFormat decimalFormat = new DecimalFormat("0E0");
    private Baseline range = Baseline.TERMINAL;
    private Limit unit = Limit.ELECTRICAL;
    private FrameType format = FrameType.SDH;
    private TransportMode scale = TransportMode.NO_PORTS;
    private BigDecimal limitValue = THRESHOLDS[0];
    private RangeLevel displayFormat = RangeLevel.NONE;

    public StmSettings(String name, NamedSource source) {
        super(source);
    }

    public Baseline getRange() {
        return range;
    }

    public void setRange(Baseline range) {
        Preconditions.checkNotNull(range);
        this.range = range;
        stopWithState(true);
    }

    public Limit getUnit() {
        return unit;
    }

    public void setUnit(Limit unit) {
        Preconditions.checkNotNull(unit);
        this.unit = unit;
        stopWithState(true);
    }

    public FrameType getFormat() {
        return format;
    }

    public void setFormat(FrameType format) {
        Preconditions.checkNotNull(format);
        this.format = format;
        stopWithState(true);
    }

    public TransportMode getScale() {
        return scale;
    }

    public void setScale(TransportMode scale) {
        Preconditions.checkNotNull(scale);
        this.scale = scale;
        stopWithState(true);
    }

    public BigDecimal getLimitValue() {
        return limitValue;
    }

    public void setLimitValue(BigDecimal limitValue) {
        Preconditions.checkNotNull(limitValue);
        this.limitValue = limitValue;
        stopWithState(true);
    }

    public BigDecimal[] getSamples() {
        return (BigDecimal[]) THRESHOLDS.clone();
    }

    public DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    /** The optical transceiver type is read only: setting it reports no pending change. */
    public void setDisplayFormat(RangeLevel displayFormat) {
        Preconditions.checkNotNull(displayFormat);
        this.displayFormat = displayFormat;
        stopWithState(false);
    }

    public RangeLevel getDisplayFormat() {
        return displayFormat;
    }

    /**
     * Copies the written settings of this card onto target where they differ and returns the
     * names of the settings copied.
     */
    public String[] matchTo(Named2 target, ProtectionType mode) throws MismatchException {
        Metrics other = (Metrics) target;
        java.util.List copied = new java.util.ArrayList();
        if (!range.equals(other.getRange())) {
            other.setRange(range);
            copied.add("STM operation mode");
        }
        if (!unit.equals(other.getUnit())) {
            other.setUnit(unit);
            copied.add("STM media type");
        }
        if (!format.equals(other.getFormat())) {
            other.setFormat(format);
            copied.add("STM frame type");
        }
        if (!scale.equals(other.getScale())) {
            other.setScale(scale);
            copied.add("NMS transport mode");
        }
        if (!limitValue.equals(other.getLimitValue())) {
            other.setLimitValue(limitValue);
            copied.add("Signal degrade threshold");
        }
        return (String[]) copied.toArray(new String[copied.size()]);
    }
}
