/*
 * Shows east and west lock status, using one DiagnosticTimerControl per side, each with a
 * read-only status field in its own panel, plus a RingPathPanel that draws both sides. updateState
 * stores the status reported for one side. refreshLocks redraws the ring panel from both stored
 * statuses and both controls' snapshots, and a state listener on each control also calls it.
 * onStarted deactivates both controls; onAborted turns them back on and resumes the model.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class StatusPanel extends BaseView implements ColumnLayoutSpec, PanelProvider, Lifecycle, StatusPanelHost {

	private DiagnosticTimerControl firstStatus;
	private DiagnosticTimerControl secondStatus;
	/**
	 * The last status passed to updateState for each side; null until then.
	 */
	private ComponentStatus secondState;
	private ComponentStatus firstState;
	private final RingPathPanel detailPanel;
	private DisableablePanel firstPanel = new DisableablePanel();
	private DisableablePanel secondPanel = new DisableablePanel();
	private DisableablePanel centerPanel = new DisableablePanel();
	private JTextField firstField = new JTextField();
	private JTextField secondField = new JTextField();
	private Model model;


	/**
	 * Registers as a dependency and listener of the model before creating the controls.
	 */
	public StatusPanel(final String endName, final Model model, PortalConfig config,
							 NamedSource source) {
		super(source);
		this.addDependency(model);
		model.addListener(this);
		this.model = model;

		detailPanel = new RingPathPanel(config);

		// firstStatus belongs to the East row and RING_EAST_LOCK, and secondStatus to the West row
		// and RING_WEST_LOCK.
		firstStatus = new DiagnosticTimerControl(model, new Resources(Resources.PRIMARY), ComponentStatus.getDefault(), ComponentStatus.NONE);
		secondStatus = new DiagnosticTimerControl(model, new Resources(Resources.SECONDARY), ComponentStatus.getDefault(), ComponentStatus.NONE);
		firstStatus.addListener(StatusPanel.this);
		secondStatus.addListener(StatusPanel.this);

		// One callback serves both controls and redraws the ring panel through the static refresh.
		StateChangeListener callback = new StateChangeListener() {

			public void onChanged() {
				StatusPanel.refresh(StatusPanel.this);
			}
		};

		firstStatus.addStateListener(callback);
		secondStatus.addStateListener(callback);

		buildLayout();
		setEnabled3(false);
	}

	/**
	 * true selects the east side. state must be non-null because its toString fills the field, and
	 * the ring panel is redrawn before stop is called.
	 */
	public void updateState(boolean first, ComponentStatus state) {
		if (first) {
			firstState = state;
			firstField.setText(state.toString());
		} else {
			secondState = state;
			secondField.setText(state.toString());
		}

		refreshLocks();
		stop();
	}

	/**
	 * True when either side's last status is FAILED; false while both are still unset.
	 */
	public boolean isEditable() {
		return firstState == ComponentStatus.FAILED || secondState == ComponentStatus.FAILED;
	}

	/**
	 * Every control change leads to stopWithState(true), whichever control fired it.
	 */
	public void onChange(DiagnosticTimerControl e) {
		stopWithState(true);
	}

	private void refreshLocks() {
		StatusSnapshot state = firstStatus.getState();
		StatusSnapshot state1 = secondStatus.getState();
		// Can run before updateState has set both sides, so either status passed here may be null.
		detailPanel.update(firstState, state, secondState, state1);
	}

	public Component getContentPanel() {
		return firstPanel;
	}

	public Component getStatusBar() {
		return secondPanel;
	}

	public Component getToolbar() {
		return centerPanel;
	}

	/**
	 * Visits only active controls, east before west; with neither active the visitor gets no
	 * calls.
	 */
	public void accept(StatusVisitor visitor) {

		if (firstStatus.isActive()) {
			visitor.visit(LockType.RING_EAST_LOCK, firstStatus.getState().getValue(),
							  (ComponentStatus) firstStatus.getState().getStateValue());
		}

		if (secondStatus.isActive()) {
			visitor.visit(LockType.RING_WEST_LOCK, secondStatus.getState().getValue(),
							  (ComponentStatus) secondStatus.getState().getStateValue());
		}
	}

	/**
	 * Both controls are deactivated before the superclass handles the start.
	 */
	public void onStarted() {
		firstStatus.deactivate();
		secondStatus.deactivate();
		super.onStarted();
	}

	/**
	 * Both controls are turned back on and the model resumed before the superclass handling.
	 */
	public void onAborted() {
		firstStatus.turnOn();
		secondStatus.turnOn();
		this.model.resume();
		super.onAborted();
	}

	/**
	 * Status fields are 8 columns wide with blue text; the lock mnemonics are O for east and L for
	 * west.
	 */
	private void buildLayout() {
		firstField.setColumns(8);
		secondField.setColumns(8);
		firstField.setForeground(Color.BLUE);
		secondField.setForeground(Color.BLUE);
		addStatusRow(firstField, firstPanel, firstStatus.getComponent(), "East", 'O');
		addStatusRow(secondField, secondPanel, secondStatus.getComponent(), "West", 'L');
		centerPanel.setLayout(new BorderLayout());
		centerPanel.add(detailPanel, BorderLayout.CENTER);
	}

	/**
	 * Row 0 holds the status label and field, row 1 the lock label and the control's component,
	 * and a spacer sits at cell (9,9). The lock label is tied to the component, so its mnemonic
	 * moves focus there.
	 */
	private void addStatusRow(JTextField textfield, DisableablePanel con, Component label, String side,
									  char mnenonic) {
		JLabel labelx = new JLabel("" + side + " Status:");
		JLabel label1 = new JLabel("Lock " + side + ":");
		label1.setLabelFor(label);
		label1.setDisplayedMnemonic(mnenonic);
		textfield.setEditable(false);
		textfield.setEnabled(false);
		con.setLayout(new GridBagLayout());
		con.add(labelx, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D,
													  GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
													  new Insets(0, 0, 0, 12), 0, 0));
		con.add(textfield, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D,
															GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
															new Insets(0, 0, 0, 0), 0, 0));
		con.add(label1, new GridBagConstraints(0, 1, 2, 1, 0.0D, 0.0D,
													  GridBagConstraints.WEST, GridBagConstraints.NONE,
													  new Insets(6, 0, 0, 12), 0, 0));
		con.add(label, new GridBagConstraints(1, 1, 2, 1, 0.0D, 0.0D,
													  GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
													  new Insets(6, 0, 0, 0), 0, 0));
		con.add(new Spacer(), new GridBagConstraints(9, 9, 1, 1, 0.0D, 0.0D,
															  GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
															  new Insets(0, 0, 0, 0), 0, 0));
	}

	public static void refresh(StatusPanel panel) {
		panel.refreshLocks();
	}
}
