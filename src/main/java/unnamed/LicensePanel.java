/*
 * A panel that shows the active license certificate (serial number, status and a table of licensed
 * capabilities) and opens a dialog for choosing a new license file. getItems exposes the two
 * property keys, and bind looks them up in the given map to get the certificate and file models.
 * After that, onChange refreshes the part of the view tied to whichever model fired. Every control
 * sits in one ValidityGroup, so all of them are enabled together only when both models are loaded.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public final class LicensePanel extends ConfigurablePanel {

	/**
	 * Null until bind; bind must run before any onChange, because updateEnablement dereferences
	 * both models.
	 */
	private LicenseCertModel currentCertificate;
	private LicenseFileModel fileModel;
	/**
	 * Holds every control of the panel, so one call enables, disables, shows or hides them all.
	 */
	private final ValidityGroup enablement;
	private final ColumnTable licensingTable;
	private final JScrollPane tableScroll;
	/**
	 * Rebound to the certificate and table each time updateTable installs a new table model.
	 */
	private final PortTableBinder tableAdapter;
	private final JLabel capabilitiesLabel;
	private final JLabel headingLabel;
	private final JLabel serialLabel;
	private final JLabel statusLabel;
	private final JTextField serialField;
	private final JTextField statusField;
	private final JButton changeButton;
	/**
	 * Maps the cell values "Yes", "No" and "-" to tick, cross and dash icons, each with a
	 * description; it renders column 1.
	 */
	private final StatusIconRenderer statusIcons;
	private final JLabel newLicenseLabel;
	private final LicenseDialog licenseDialog;
	/**
	 * Both bindings are resolved in bind. getItems returns this shared array itself.
	 */
	private final static PropertyKey certificateBinding;
	private final static PropertyKey fileBinding;
	private final static PropertyKey[] bindings;
	private final DataHelper dataHelper;

	static {
		certificateBinding = new PropertyKey(CertificateKeys.CERTIFICATE, BindingTypes.MODEL);
		fileBinding = new PropertyKey(CertificateKeys.LICENSE_FILE, BindingTypes.MODEL);
		bindings = (new PropertyKey[] {certificateBinding, fileBinding});
	}

	/**
	 * All controls are created before buildUi, because it adds them to the enablement group and
	 * the layout.
	 */
	public LicensePanel(Frame parent) {
		currentCertificate = null;
		fileModel = null;
		enablement = new ValidityGroup();
		licensingTable = new ColumnTable(true);
		tableScroll = new JScrollPane();
		tableAdapter = new PortTableBinder();
		capabilitiesLabel = new JLabel();
		headingLabel = new JLabel();
		serialLabel = new JLabel();
		statusLabel = new JLabel();
		serialField = new JTextField();
		statusField = new JTextField();
		changeButton = new JButton();
		newLicenseLabel = new JLabel();
		dataHelper = new DataHelper();
		buildUi();
		statusIcons = new StatusIconRenderer();
		statusIcons.putIcon("Yes", IconLoader.loadIcon(this, "tick32.gif"), "Licensed");
		statusIcons.putIcon("No", IconLoader.loadIcon(this, "cross32.gif"), "Not licensed");
		statusIcons.putIcon("-", IconLoader.loadIcon(this, "dash32.gif"), "Spare license");
		// The dialog receives its file model later, in setModels.
		licenseDialog = new LicenseDialog(parent);
	}

	public PropertyKey[] getItems() {
		return bindings;
	}

	/**
	 * A ClassCastException results if the map holds other types under either key.
	 */
	public void bind(BindingMap bindings1) {
		setModels((LicenseCertModel) bindings1.get(certificateBinding),
				(LicenseFileModel) bindings1.get(fileBinding));
		applyBindings(bindings1);
	}

	/**
	 * Passes the file model to the dialog too, so the panel and the dialog work on the same model.
	 */
	private void setModels(LicenseCertModel certModel, LicenseFileModel fileModel1) {
		Preconditions.checkAll(certModel, fileModel1);
		currentCertificate = certModel;
		fileModel = fileModel1;
		licenseDialog.setModel(fileModel);
	}

	/**
	 * Pending table edits are stopped before the dialog is hidden.
	 */
	public void release() {
		enablement.stopEditingAll();

		if (licenseDialog.isShowing())
			licenseDialog.hide();

	}

	/**
	 * Hides an open dialog before the superclass update runs.
	 */
	public void onUpdate() {
		if (licenseDialog.isShowing())
			licenseDialog.hide();

		super.onUpdate();
	}

	/**
	 * Enablement is recomputed on every event from either model, then only the view part tied to
	 * the source is refreshed. An event from any other source fails the assertion when assertions
	 * are enabled and is otherwise ignored.
	 */
	public void onChange(Event source, NamedValueEvent event) {
		updateEnablement();

		if (source == currentCertificate)
			updateTable();
		else if (source == fileModel)
			updateFileLabel();
		else
			assert false : "Unknown model";
	}

	/**
	 * Does nothing until the file model is loaded; after that the label is visible only while a
	 * file is selected.
	 */
	private void updateFileLabel() {
		if (fileModel.isLoaded()) {
			if (fileModel.isSelected()) {
				String filename = fileModel.getFileName();

				// Names over 20 characters keep their first 17 plus "...", exactly 20 in total;
				// for example, a 25-character name becomes 17 characters and an ellipsis.
				if (filename.length() > 20)
					filename = filename.substring(0, 17) + "...";

				newLicenseLabel.setText("License file \""
						+ filename
						+ "\" selected.  Click 'Send' to activate.");
			}

			newLicenseLabel.setVisible( fileModel.isSelected());
		}
	}

	private void updateTable() {
		// Fields are filled on every loaded event. Table and selection setup run only when the
		// certificate supplies a different model, so repeated events do not reinstall renderers.
		if (currentCertificate.isLoaded()) {
			serialField.setText(currentCertificate.getSerialNumber());
			statusField.setText(currentCertificate.getStatus());

			if (licensingTable.getModel() != currentCertificate.getTableModel()) {
				licensingTable.setModel( currentCertificate.getTableModel());
				tableAdapter.bind(currentCertificate, licensingTable);
				licensingTable.setColumnRenderer(0, dataHelper);
				licensingTable.setColumnRenderer(1, statusIcons);
				licensingTable.setColumnLayout(0, 130, 5, true);
				licensingTable.setColumnLayout(1, 0, 5, true);
				licensingTable.setColumnVisible( 6, true);
			}

			if (licensingTable.getSelectionModel() != currentCertificate
					.getSelectionModel()) {
				// Takes the certificate's selection model, then turns off column, row and cell
				// selection in the table.
				licensingTable.setSelectionModel( currentCertificate.getSelectionModel());
				licensingTable.setColumnSelectionAllowed( false);
				licensingTable.setRowSelectionAllowed(false);
				licensingTable.setCellSelectionEnabled(false);
			}
		}
	}

	private void updateEnablement() {
		// Both models must be loaded; for example, a loaded certificate with an unloaded file
		// keeps every control disabled.
		boolean flag = currentCertificate.isLoaded() && fileModel.isLoaded();
		enablement.setGroupEnabled( flag);
	}

	/**
	 * The group is shown while the wait cursor is on and hidden when it goes off.
	 */
	public void setWaitCursor(boolean on) {
		super.setWaitCursor(on);
		enablement.setGroupVisible( on);
	}

	private void buildUi() {
		enablement.add(headingLabel);
		enablement.add(serialLabel);
		enablement.add(statusLabel);
		enablement.add(serialField);
		enablement.add(statusField);
		enablement.add(capabilitiesLabel);
		enablement.add(licensingTable);
		enablement.add(tableScroll);
		enablement.add(changeButton);
		enablement.add(newLicenseLabel);
		// Controls start disabled until updateEnablement finds both models loaded.
		enablement.setGroupEnabled(false);
		// Forwards clicks through the static dispatchClick to the private onChangeClicked.
		ActionListener actionlistener = new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				LicensePanel.dispatchClick(LicensePanel.this, e);
			}
		};
		headingLabel.setText("Active License Certificate Details:");
		licensingTable.setPreferredScrollableViewportSize(new Dimension(50, 50));
		licensingTable.getTableHeader().setReorderingAllowed(false);
		licensingTable.setName("LicensingTable");
		// Adding the table to the viewport makes tableScroll scroll it.
		tableScroll.getViewport().add(licensingTable);
		tableScroll.setPreferredSize(new Dimension(450, 300));
		capabilitiesLabel.setText("Licensed Capabilities:");
		capabilitiesLabel.setLabelFor(licensingTable);
		serialLabel.setText("Serial Number:");
		serialLabel.setLabelFor(serialField);
		statusLabel.setText("Status:");
		statusLabel.setLabelFor(statusField);
		serialField.setEditable(false);
		serialField.setName("SerialNumberText");
		serialField.setColumns(20);
		statusField.setEditable( false);
		statusField.setColumns(20);
		changeButton.setText("Select a New License...");
		changeButton.addActionListener(actionlistener);
		changeButton.setFocusable(false);
		changeButton.setMnemonic('S');
		changeButton.setName("ChangeLicenseButton");
		changeButton.setToolTipText("Select a new license certificate for this terminal from a license file.");
		newLicenseLabel.setIcon(IconLoader.loadIcon(this,"information24.gif"));
		newLicenseLabel.setName("NewLicenseLabel");
		newLicenseLabel.setMaximumSize(new Dimension(400, 50));
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.add(serialLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 6, 12), 0, 0));
		panel.add(serialField, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 6, 0), 0, 0));
		panel.add(statusLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 12), 0, 0));
		panel.add(statusField, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		// Placed at cell (10,10) with both weights at 1, this spacer takes the extra space and
		// keeps the fields packed at the top left.
		panel.add(new Spacer(), new GridBagConstraints(10, 10, 1, 1, 1.0D,
				1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		setLayout(new GridBagLayout());
		add(headingLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
						0, 12, 0), 0, 0));
		add(panel, new GridBagConstraints(0, 1, 2, 1, 0.0D, 0.0D,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 12, 12, 0), 0, 0));
		add(capabilitiesLabel, new GridBagConstraints(0, 3, 2, 1, 0.0D, 0.0D,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
						12, 6, 0), 0, 0));
		add(tableScroll, new GridBagConstraints(0, 4, 2, 1, 0.0D, 1.0D,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,
						12, 0, 0), 0, 0));
		// The only component with horizontal weight, so it takes the extra width to the right of
		// the table.
		add(new Spacer(), new GridBagConstraints(2, 4, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		add(changeButton, new GridBagConstraints(1, 5, 1, 1, 0.0D, 0.0D,
				GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
				new Insets(18, 0, 0, 0), 0, 0));
		add(newLicenseLabel, new GridBagConstraints(0, 6, 3, 1, 0.0D, 0.0D,
				GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(
						12, 0, 0, 0), 0, 0));
		// Stays hidden until updateFileLabel finds a selected file.
		newLicenseLabel.setVisible( false);
	}

	/**
	 * Only events from the change button open the dialog.
	 */
	private void onChangeClicked(ActionEvent e) {
		if (e.getSource() == changeButton)
			licenseDialog.show();
	}

	public static void dispatchClick(LicensePanel panel, ActionEvent e) {
		panel.onChangeClicked(e);
	}
}
