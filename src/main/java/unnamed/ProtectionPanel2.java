/*
 * Shows the protection configuration panels supplied by a ProtectionModel, switching between a
 * loading card and a main card through a CardLayout. bind must run first, since it sets the model
 * that onChange reads. Each change event refreshes the enabled state of the grouped components.
 * Events from the model itself also rebuild the main card from the model's header, body and footer
 * panels. setWaitCursor chooses which card is visible.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class ProtectionPanel2 extends ConfigurablePanel {

	/**
	 * Null until bind; onChange dereferences it, so events before bind throw NullPointerException.
	 */
	private ProtectionModel model = null;
	/**
	 * Groups the shown components so they are enabled, shown and stopped from editing together;
	 * refreshComponents empties and refills it.
	 */
	private final ValidityGroup componentsPane = new ValidityGroup();

	private final PropertyKey systemComponents = new PropertyKey(
			CertificateKeys.DISPATCHER, BindingTypes.PROTECTION);
	private final JLabel statusLabel = new JLabel();
	private final JPanel loadingCard = new JPanel();
	private final CardLayout cardLayout = new CardLayout();

	/**
	 * These start as empty panels so the constructor's first rebuildComponentPanel call has
	 * something to lay out; refreshComponents replaces them with the model's panels.
	 */
	private JComponent componentPanel = new JPanel();
	private JComponent extraPanel = new JPanel();
	private JPanel mainCard = new JPanel();

	public ProtectionPanel2() {
		buildLayout();
	}

	public PropertyKey[] getItems() {
		return new PropertyKey[] { systemComponents };
	}

	public void bind(BindingMap models) {
		setProtectionModel((ProtectionModel) models
				.get(systemComponents));
		applyBindings(models);
	}

	private void setProtectionModel(ProtectionModel model) {
		Preconditions.checkNotNull(model);
		this.model = model;
	}

	public void onChange(Event sender, NamedValueEvent event) {
		updateLoadingState();
		if (sender == model)
			refreshComponents();
	}

	private void updateLoadingState() {
		final boolean enabled = model.isEnabled();
		componentsPane.setGroupEnabled(enabled);
	}

	private void refreshComponents() {
		componentPanel = model.getHeaderPanel();
		final JComponent radioPanel = model.getFooterPanel();
		extraPanel = model.getBodyPanel();

		componentsPane.clear();
		componentsPane.add(componentPanel);
		componentsPane.add(extraPanel);
		componentsPane.add(radioPanel);
		rebuildComponentPanel();
	}

	/**
	 * true shows the main card and makes the group visible; false shows the loading card and hides
	 * the group.
	 */
	public void setWaitCursor(boolean value) {
		super.setWaitCursor(value);
		showCard(value);
		componentsPane.setGroupVisible(value);
	}

	private void showCard(boolean showMain) {
		cardLayout.show(this, (showMain) ? "ShowMainCard" : "ShowLoadingCard");
	}

	/**
	 * The panel starts on the loading card, with the grouped main card disabled.
	 */
	private void buildLayout() {
		componentsPane.add(mainCard);
		componentsPane.setGroupEnabled(false);

		statusLabel.setText("Loading protection configuration, please wait...");
		statusLabel.setIcon(IconLoader.loadIcon(this, "information24.gif"));
		statusLabel.setFont(Fonts.getHeaderFont());
		loadingCard.setLayout(new GridBagLayout());
		loadingCard.add(statusLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
						12, 12, 12, 12), 0, 0));
		loadingCard.add(new Spacer(), new GridBagConstraints(10, 10, 1, 1, 1,
				1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		mainCard.setLayout(new GridBagLayout());
		rebuildComponentPanel();

		setLayout(cardLayout);
		add(loadingCard, "ShowLoadingCard");
		add(mainCard, "ShowMainCard");
		setBorder(BorderFactory.createEmptyBorder(6, 12, 12, 12));
		showCard(false);
	}

	private void rebuildComponentPanel() {
		final JScrollPane scrollPane = new JScrollPane(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// Width follows componentPanel's preferred width and height is fixed at 100; there is no
		// horizontal scroll bar.
		scrollPane.setPreferredSize(new Dimension(componentPanel
				.getPreferredSize().width, 100));
		scrollPane.getViewport().add(componentPanel,
				BorderLayout.CENTER);

		// Clearing first lets repeated refreshes replace the old layout instead of stacking a
		// second copy.
		mainCard.removeAll();

		final JLabel l1 = new JLabel("Protectable System Components:");
		l1.setDisplayedMnemonic('r');
		l1.setLabelFor(componentPanel);

		mainCard.add(l1, new GridBagConstraints(0, 0, 2, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
						0, 6, 0), 0, 0));
		// The scroll pane takes all extra space in both directions; extraPanel sits in column 1 of
		// row 2 and grows only sideways.
		mainCard.add(scrollPane, new GridBagConstraints(0, 1, 2, 1, 1, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,
						0, 12, 0), 0, 0));
		mainCard.add(extraPanel, new GridBagConstraints(1, 2, 1, 1, 1, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		mainCard.repaint();
		mainCard.revalidate();
	}

	public void onUpdate() {
		// Editing is stopped before super.onUpdate runs, so open editors are closed first.
		componentsPane.stopEditingAll();
		super.onUpdate();
	}
}
