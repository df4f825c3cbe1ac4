/*
 * Holds a low and a high threshold, 200 and 400 until set, and becomes ready only if its source is
 * both ready and connected at setup. Setters keep the absolute value and fire a change, so -150 is
 * stored as 150. Getters assert readiness, which takes effect only with assertions enabled.
 */
package unnamed;

import java.math.BigDecimal;

public class ThresholdControl extends BaseView implements ThresholdSource, ThresholdListener {

    private boolean ready2 = false;
    private BigDecimal lowThreshold = new BigDecimal("200");
    private BigDecimal highThreshold = new BigDecimal("400");
    private final ReadyState source;

    public ThresholdControl(String name, ReadyState source1, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(source1);
        this.source = source1;
        addDependency(this.source);
    }

    public boolean isReady2() {
        return ready2;
    }

    public BigDecimal getLowThreshold() {
        checkReady();
        return lowThreshold;
    }

    public BigDecimal getHighThreshold() {
        checkReady();
        return highThreshold;
    }

    public void setLowThreshold(BigDecimal threshold) {
        Preconditions.checkNotNull(threshold);
        this.lowThreshold = threshold.abs();
        fireChanged();
    }

    public void setHighThreshold(BigDecimal threshold) {
        Preconditions.checkNotNull(threshold);
        this.highThreshold = threshold.abs();
        fireChanged();
    }

    public boolean canRun() {
        return ready2;
    }

    public void onSetup() {
        // Readiness is computed before the base setup runs, so anything the base does with canRun
        // sees the new value.
        updateReady();
        super.onSetup();
    }

    private void updateReady() {
        this.ready2 = source.isReady() && source.isConnected();
    }

    private void checkReady() {
        assert isReady2();
    }
}
