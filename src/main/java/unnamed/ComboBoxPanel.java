/*
 * Keeps two Swing combo box models in step with a SwitchMonitor. When the monitor reports a
 * change, or when refresh is called, both models are refilled from its options and current
 * selections. The shared list listener is detached while this happens, so the refill is not sent
 * back to the monitor. Each option is wrapped in a ModeItem whose validity flag comes from the
 * TerminalBusSetting. Selection changes reported through dispatchListDataChanged are forwarded to
 * the monitor as a primary CircuitRate or a secondary Snapshot.
 */
package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListDataEvent;

/**
 * Provides two combo box models backed by a switch monitor.
 */
public class ComboBoxPanel
	extends BasePanel
	implements ComboBoxHost {

	private SwitchMonitor source;
	private TerminalBusSetting labeler;
	private final DefaultComboBoxModel primaryModel = new DefaultComboBoxModel();
	private final DefaultComboBoxModel secondaryModel = new DefaultComboBoxModel();
	/**
	 * One listener serves both models; onListDataChanged tells them apart by comparing the event
	 * source with each model.
	 */
	private final ListDataHandler listener = new ListDataHandler(this, null);

	public ComboBoxPanel(String name, SwitchMonitor source, TerminalBusSetting labeler, NamedSource src) {
		super(src);
		if (source == null || labeler == null) {
            throw new NullPointerException();
        }
        this.source = source;
		this.labeler = labeler;
		// Both collaborators are registered as dependents and as change sources, so their events
		// reach handleEvent.
		addDependent(this.source);
		addDependent(this.labeler);
		addChangeSource(this.source);
		addChangeSource(this.labeler);
	}

	public ComboBoxModel getPrimaryModel() {
		return primaryModel;
	}

	public ComboBoxModel getSecondaryModel() {
		return secondaryModel;
	}

	public void refresh() {
		rebuildModels();
	}

	public void handleEvent(NamedValueEvent event) {
		super.handleEvent(event);
		Object source = event.getSource();
		if (source == this.source) {
			rebuildModels();
		} else if (source == labeler) {
			// Events from the labeler do not rebuild the models, so validity flags are only
			// recomputed on the next source event or refresh.
			noop();
		} else {
			assert false;
		}
	}

	private static void noop() {}

	private void rebuildModels() {
		// Detaching first keeps removeAllElements, addElement and setSelectedItem from being read
		// as user selections and pushed back into the monitor.
		primaryModel.removeListDataListener(listener);
		secondaryModel.removeListDataListener(listener);
		fillModel(primaryModel, source.getPrimaryOptions(), source.getPrimarySelection());
		fillModel(secondaryModel, source.getSecondaryOptions(), source.getSecondarySelection());
		primaryModel.addListDataListener(listener);
		secondaryModel.addListDataListener(listener);
		// Listeners of this panel are notified only after both models are complete and the list
		// listener is attached again.
		fireChanged();
	}

	private void fillModel(DefaultComboBoxModel model, Object[] options, Object selection) {
		// removeAllElements also clears the selection, so DefaultComboBoxModel selects the first
		// added item by itself; when selection matches no option, that first item stays selected.
		model.removeAllElements();
		for (int i = 0; i < options.length; i++) {
			ModeItem item = toItem(options[i]);
			model.addElement(item);
			if (options[i].equals(selection)) {
                model.setSelectedItem(item);
            }
        }
	}

	/**
	 * CircuitRate values are validated one by one, while every Snapshot is validated against the
	 * monitor's whole settings. Any other type returns null when assertions are disabled.
	 */
	private ModeItem toItem(Object value) {
		ModeItem item = null;
		if (value instanceof CircuitRate) {
			item = new ModeItem(value, ((CircuitRate)value).getName2(), labeler.validateSetting((CircuitRate)value));
		} else if (value instanceof Snapshot) {
			item = new ModeItem(value, ((Snapshot)value).getName(), labeler.validateSetting(source.getSettings()));
		} else {
			assert false;
		}
		return item;
	}

	/**
	 * Reads each model's current selected item rather than the changed index range in the event,
	 * and unwraps it with a cast that matches the type toItem used.
	 */
	private void onListDataChanged(ListDataEvent event) {
		Object source = event.getSource();
		if (source == primaryModel) {
			ModeItem selected = (ModeItem) primaryModel.getSelectedItem();
			this.source.selectPrimary((CircuitRate)selected.getValue());
		} else if (source == secondaryModel) {
			ModeItem selected = (ModeItem) secondaryModel.getSelectedItem();
			this.source.selectSecondary((Snapshot)selected.getValue());
		}
	}

	public static void dispatchListDataChanged(ComboBoxPanel panel, ListDataEvent event)
	{
		panel.onListDataChanged(event);
	}

}
