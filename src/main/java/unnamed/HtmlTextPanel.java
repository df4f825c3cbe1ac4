package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Implements a panel that displays HTML text.
 */
public class HtmlTextPanel extends ConfigurablePanel {

	/** This component's configurable properties. */
	public static final PropertyKey HELP_KEY = new PropertyKey(CertificateKeys.HELP_COMPONENT,
			BindingTypes.TEXT_BINDING);

	private Labeled model;

	/**
	 * Displays the help text.
	 */
	private JTextPane textPane;

	/**
	 * Displays enabled state.
	 */
	private final ValidityGroup binder = new ValidityGroup();

	/**
	 * Scrolls the text pane.
	 */
	private final JScrollPane scrollPane = new JScrollPane();

	/**
	 * Creates a new HtmlTextPanel object.
	 */
	public HtmlTextPanel() {
		super();
		this.textPane = new JTextPane();
		initComponents();
	}

	/*
	 * Overrides Configurable#getItems
	 */
	public PropertyKey[] getItems() {
		return new PropertyKey[] { HELP_KEY };
	}

	/*
	 * Overrides ConfigurablePanel#bindModel
	 */
	public void bind(BindingMap bindings) {
		// setModel rejects a missing binding; the model is stored before bindComponents runs.
		setModel((Labeled) bindings.get(HELP_KEY));
		applyBindings(bindings);
	}

	/**
	 * Sets the model that supplies the text.
	 */
	private void setModel(Labeled model) {
		Preconditions.checkNotNull(model);
		this.model = model;
	}

	/*
	 * Override ConfigurablePanel#setWaitCursor
	 */
	public void setWaitCursor(boolean on) {
		super.setWaitCursor(on);
		// Shows or hides the whole component group along with the wait cursor.
		binder.setGroupVisible(on);
	}

	/*
	 * Overrides ConfigurablePanel#onModelChanged
	 */
	public void onChange(Event e, NamedValueEvent r) {
		updateBinder();

		// Text is re-read only for events from the text model; other events only update the
		// enabled state.
		if (e == model)
			updateText();
	}

	/**
	 * Implements the updateBinder function.
	 */
	private void updateBinder() {
		// model is null until bindModel, so change events must not arrive before binding.
		binder.setGroupEnabled(model.isReady());
	}

	/**
	 * Implements the updateText function.
	 */
	private void updateText() {
		// While the model is unavailable, the previous text stays displayed.
		if (model.isReady())
			textPane.setText(model.getLabel());
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		binder.add(textPane);
		binder.add(scrollPane);
		scrollPane.getViewport().setView(textPane);
		// The HTML kit makes setText parse its argument as HTML.
		textPane.setEditorKit(new HTMLEditorKit());
		textPane.setEditable(false);
		setLayout(new GridBagLayout());

		add(scrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

	}
}
