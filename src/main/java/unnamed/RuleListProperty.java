/*
 * Exchanges a VlanSource's rule list as pairs of integer objects, 449 and 450, addressed by an
 * index. On the read side, onReceive resets the index and the pending list, and each onValues
 * records the returned index and collects rules whose first value is nonzero. onRead then asks
 * again at that latest index. The collected list goes to the store on complete, or as soon as a
 * code fails to decode. On the write side, onSend starts stepIndex at 1 and each onWrite sends the
 * next entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RuleListProperty extends AbstractTerminalCommand {
	private final VlanSource ruleStore;

	private int index;
	private int stepIndex;
	private int ruleCount;
	private final List pendingRules = new ArrayList();

	public RuleListProperty(final String name, final Context context, final Binding binding, final VlanSource ruleStore) {
		super(name, context, binding);
		if (ruleStore == null) throw new NullPointerException();
		this.ruleStore = ruleStore;
	}

	public void onReceive(final Transaction transaction) {
		setStateCode(2);
		index = 0;
		pendingRules.clear();
		sendCounts(transaction);
	}

	public void onRead(final Transaction transaction) {
		sendCounts(transaction);
	}

	private void sendCounts(final Transaction transaction) {
		transaction.add(new IntegerObject(getReadKey(), 449, index));
		transaction.add(new IntegerObject(getReadKey(), 450, index));
	}

	public void onSend(final Transaction transaction) {
		ruleCount = ruleStore.getPorts().length;
		stepIndex = 1;
		sendRuleEntry(transaction);
	}

	public void onWrite(final Transaction transaction) {
		stepIndex++;
		sendRuleEntry(transaction);
	}
	
	private void sendRuleEntry(final Transaction transaction) {
		assert stepIndex > 0;
		final int status;
		final int action;
		// With three stored rules, steps 1 to 3 send the step and the rule code, steps 4 to 8 send
		// zeros, and step 9 finishes. A store of more than eight rules is sent in full before
		// finishing.
		if (stepIndex <= ruleCount) {
			final VlanPort rule = ruleStore.getPorts()[stepIndex - 1];
			status = stepIndex;
			action = rule.getCode();
		} else if (stepIndex <= 8) {
			status = 0;
			action = 0;			
		} else {
			finish();
			return;
		}
		final IntegerObject statusObject = new IntegerObject(getWriteKey(), 449, stepIndex);
		statusObject.setValue(status);
		transaction.add(statusObject);
		final IntegerObject actionObject = new IntegerObject(getWriteKey(), 450, stepIndex);
		actionObject.setValue(action);
		transaction.add(actionObject);
	}

	public void onValues(final Object[] results) {
		final int index = ((ProtocolObject) results[0]).getAttributes().getIndex();
		final int discriminator = ((IntegerObject) results[0]).getValue();
		final IntegerObject object = (IntegerObject) results[1];
		final VlanPort rule;
		try {
			rule = VlanPort.fromCode(object.getValue());
		} catch (Exception e) {
			commitRules();
			finish();
			return;
		}
		// Entries whose first value is 0, as the write side sends for padding steps, are not
		// collected, but the index still advances.
		if (discriminator != 0) {
			pendingRules.add(rule);
		}
		this.index = index;
	}

	public void complete() {
		commitRules();
		super.complete();
	}

	private void commitRules() {
		final VlanPort[] array = new VlanPort[pendingRules.size()];
		final VlanPort[] rules = (VlanPort[]) pendingRules.toArray(array);
		try {
			ruleStore.setPorts(rules);
		} catch (Exception e) {
			logChange("Mode of operation", "Invalid/Unknown", "Transparent");
			ruleStore.setPorts(VlanPort.DISABLED_PORTS);
		}
	}
}
