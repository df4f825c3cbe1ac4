/*
 * Shows help contacts as a tabbed set of read-only HTML panes, built once in the constructor, and
 * separately binds to a port configuration found under its single property key. bind stores that
 * item. onChange sets the text of textPane to the item's name when the change comes from that item
 * and the item reports ready.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Help panel listing the technical support contacts.
 */
public class SupportContactsPanel extends ConfigurablePanel {
	private final JTextPane textPane = new JTextPane();
	/**
	 * The only key this panel asks for, so bind expects the map to hold a TributaryPortConfig
	 * under it.
	 */
	private static final PropertyKey helpKey = new PropertyKey(CertificateKeys.TAP, BindingTypes.INSTANCE);
	private static final PropertyKey[] helpKeys = new PropertyKey[] { helpKey };
	private TributaryPortConfig currentItem = null;
	
	// Contructor for SupportContactsPanel
	public SupportContactsPanel() {
		buildTabs();
	}
	
	public PropertyKey[] getItems() {
		return helpKeys;
	}
	
	/**
	 * The item is stored before the bindings are applied. If the entry is missing, setItem throws
	 * and the bindings are not applied.
	 */
	public void bind(BindingMap values) {
		setItem((TributaryPortConfig)values.get(helpKey));
		applyBindings(values);
	}
	
	public void onChange(Event source, NamedValueEvent event) {
		// Compared by reference, so events from any other source are ignored.
		if (source == currentItem) {
			refreshText();
		}
	}
	
	private void buildTabs() {
	    JTabbedPane tabbedPane = new JTabbedPane();
		// No gap at the top and six pixels on the other sides, the same border each help panel
		// uses.
		tabbedPane.setBorder(new EmptyBorder(0, 6, 6, 6));
		    
		setLayout(new BorderLayout());
		add(tabbedPane, BorderLayout.CENTER);

	    //Create the Americas pane.
	    JComponent panel1 = createHelpPanel(
	    	"<html><b>Americas Technical Helpdesk</b><br>" +
	    	"<br>Example Communications" +
	    	"<br>100 Example Street" +
	    	"<br>Springfield, CA 00000" +
	    	"<br>USA" +
			"<br>" +
	    	"<br>Phone:" +
	    	"<br>+1 800 555 0100 (from within the US)" +
	    	"<br>+1 555 555 0101 (English)" +
	    	"<br>+1 555 555 0102 (Spanish)" +
			"<br>" +
	    	"<br>americas-support@support.example"
			);
	    tabbedPane.addTab("Americas", panel1);

	    //Create the Asia-Pac pane.
	    JComponent panel2 = createHelpPanel(
	    	"<html><b>Asia Pacific Technical Helpdesk</b><br>" +
	    	"<br>Example Communications" +
			"<br>Bldg 1, Unit A" +
			"<br>Example Industrial Park" +
			"<br>Example Economic Zone" +
			"<br>Example Field" +
			"<br>Example Province, Philippines" +
			"<br>" +
			"<br>Phone: +63 00 555 0100" +
			"<br>" +
			"<br>apac-support@support.example"
	    	);
	    tabbedPane.addTab("Asia Pacific", panel2);

	    //Create the Europe pane.
	    JComponent panel3 = createHelpPanel(
	    	"<html><b>Europe, Middle East, Africa</b><br>" +
	    	"<br>Example Communications" +
	    	"<br>1 Example Drive" +
	    	"<br>Example Technology Park" +
	    	"<br>Example Town, Scotland" +
	    	"<br>AB1 2CD" +
	    	"<br>United Kingdom" +
			"<br>" +
	    	"<br>Phone: +44 0000 555 010" +
			"<br>" +
			"<br>emea-support@support.example"
	    	);
	    tabbedPane.addTab("Middle East, Africa, CIS" , panel3);

	}

	/**
	 * The HTML editor kit renders strings that start with "<html>" as markup. The pane is
	 * non-editable and non-opaque, so the panel background shows through it.
	 */
	public JComponent createHelpPanel(String helpText) {
		JPanel panel = new JPanel(false);
		JTextPane panel1 = new JTextPane();
		panel1.setEditorKit(new HTMLEditorKit());
		panel1.setEditable(false);
		panel1.setOpaque(false);
		panel1.setText(helpText);
		panel.setLayout(new BorderLayout());
		panel.setBorder(new EmptyBorder(0, 6, 6, 6));
		panel.add(panel1);
		return panel;
	}
	
	private void setItem(TributaryPortConfig item) {
		// Rejects null at bind time rather than failing later in refreshText.
		if (null == item)
			throw new NullPointerException();
		currentItem = item;
	}
	
	private void refreshText() {
		// If the item is not ready, the previous text stays. select(0, 0) collapses any selection
		// to the start of the text.
		if (currentItem.isReady()) {
			textPane.setText(currentItem.getName());
			textPane.select(0, 0);
		}
	}

} // End SupportContactsPanel
