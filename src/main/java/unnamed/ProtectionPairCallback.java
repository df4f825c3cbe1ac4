/*
 * Collects one protection pair's settings through the ProtectionCallback methods and writes them
 * as one row of a transaction through send. onRoute and onWeights map null back to the defaults
 * set below, and sendTo writes null contexts as empty text. A row can therefore be sent whatever
 * subset of callbacks was made.
 */
package unnamed;

import java.math.BigDecimal;

public class ProtectionPairCallback implements ProtectionCallback {

    private ContextId first;
    private ContextId second;
    private ProtectionType route;
    private BigDecimal primaryWeight;
    private BigDecimal secondaryWeight;
    private String name;
    private PriorityLabelMap labels;

    {
        this.route = ProtectionType.nonProtected;
        this.primaryWeight = BigDecimal.valueOf(0L, 0);
        this.secondaryWeight = BigDecimal.valueOf(0L, 0);
    }

    public ProtectionPairCallback(final PriorityLabelMap labels) {
        this.labels = labels;
    }

    public void onContexts(final ContextId firstContext, final ContextId secondContext) {
        this.first = firstContext;
        this.second = secondContext;
    }

    public void onRoute(final ProtectionType type) {
        this.route = ((type == null) ? ProtectionType.nonProtected : type);
    }

    public void onWeights(final BigDecimal primary, final BigDecimal secondary) {
        this.primaryWeight = ((primary == null) ? BigDecimal.valueOf(0L, 0) : primary);
        this.secondaryWeight = ((secondary == null) ? BigDecimal.valueOf(0L, 0) : secondary);
    }

    public void onName(final String s) {
        this.name = s;
    }

    private void sendTo(final Transaction l, final PortContext prefix, final int instance) {
        assert l != null;
        final int codeId = this.route.getCode();
        // Weights are sent in tenths and truncated by intValue: 2.5 becomes 25, while 0.25 gives
        // 2.50 and then 2.
        final int primary = this.primaryWeight.multiply(BigDecimal.valueOf(10L, 0)).intValue();
        final int secondary = this.secondaryWeight.multiply(BigDecimal.valueOf(10L, 0)).intValue();
        final MessageSender s = MessageSender.create(l, prefix, instance);
        s.sendText(162, (this.first == null) ? "" : this.first.toString());
        s.sendText(163, (this.second == null) ? "" : this.second.toString());
        s.sendInt(164, codeId);
        s.sendInt(166, primary);
        s.sendInt(167, secondary);
        // The row carries no name value until onName has set one.
        if (this.name != null) {
            s.sendString(755, this.name);
        }

    }

    public static void send(final ProtectionPairCallback o, final Transaction l, final PortContext prefix, final int instance) {
        o.sendTo(l, prefix, instance);
    }
}
