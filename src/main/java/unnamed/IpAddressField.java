package unnamed;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.Document;

public class IpAddressField extends JTextField {
	private boolean valid = true;

	private IpAddress address = null;

	public IpAddressField() {
		super();
		// Starts with placeholder text but no value. getValue stays null until setValue or a valid
		// edit.
		setText("255.255.255.255");
		setMargin(new Insets(0, 1, 0, 3));
		setColumns(9);
		updateColor(true);
		// The minimum size is fixed after the widest dotted address text is set, so the field
		// never shrinks below it.
		setMinimumSize(getPreferredSize());
		initDotHandler();
		addFocusListener(new IpFocusHandler(this));
		getDocument().addDocumentListener(new IpTextListener(this));
	}

	public IpAddress getValue() {
		return address;
	}

	public void setValue(final IpAddress address) {
		if (address == null) {
			throw new NullPointerException();
		}
		this.address = address;
		// A listener told of an edit may set the address the text already shows; the text is
		// then left alone (it cannot change while its edit is being told).
		if (!getText().equals(address.toString())) {
			setText(address.toString());
		}
	}
	
	public void onFocusGained() {
		selectFirstOctet();
	}

	public void onFocusLost() {
	}

	public final Document createDefaultModel() {
		return new IpAddressDocument(this);
	}

	/**
	 * Invalid text only turns the field red, and address keeps its last valid value.
	 * onValueChanged fires only when the parsed address differs.
	 */
	private void commitText() {
		final String s = getText();
		final boolean flag = IpAddress.isValid(s);
		updateColor(flag);
		if (flag) {
			final IpAddress ipaddress = IpAddress.parse(s);
			if (!ipaddress.equals(address)) {
				address = ipaddress;
				onValueChanged();
				fireEdit();
			}
		}
	}

	/**
	 * Hook for subclasses, called after commitText stores a new address.
	 */
	public void onValueChanged(){};

	private void updateColor(final boolean flag) {
		valid = flag;
		if (flag) {
			setForeground(Color.black);
		} else {
			setForeground(new Color(255, 0, 0));
		}
	}

	/**
	 * Selects up to the first dot, or the whole text when there is none.
	 */
	private void selectFirstOctet() {
		final String s = getText();
		int i = s.indexOf('.', 0);
		if (i == -1) {
			i = s.length();
		}
		select(0, i);
	}

	/**
	 * Period and keypad decimal, with or without shift, all lead to the same dot action.
	 */
	private void initDotHandler() {
		final InputMap inputmap = getInputMap(JComponent.WHEN_FOCUSED);
		inputmap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD, 0), "DotAction");
		inputmap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD, KeyEvent.SHIFT_DOWN_MASK), "DotAction");
		inputmap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL, 0), "DotAction");
		inputmap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL, KeyEvent.SHIFT_DOWN_MASK), "DotAction");
		// The dot typed after the key press is the dot action's already: it is not inserted again.
		inputmap.put(KeyStroke.getKeyStroke('.'), "none");
		getActionMap().put("DotAction", new DotKeyAction(this, "DotAction"));
	}

	// Counts the dots in the text, stopping at four.
	private static int countDots(final String s) {
		int i = 0;
		// Each search starts one past the last dot found. For example, "1.2.3" gives 2 and
		// "a......" stops at 4.
		for (int j = 0; (j = s.indexOf('.', j)) != -1;) {
			i++;
			j++;
			if (i >= 4) {
				break;
			}
		}

		return i;
	}

	/**
	 * The listener hears each new address that an edit of the text gives.
	 */
	public void addEditListener(RangeSelectionListener listener) {
		listenerList.add(RangeSelectionListener.class, listener);
	}

	private void fireEdit() {
		Object[] listeners = listenerList.getListenerList();
		RangeEvent e = new RangeEvent(this);
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == RangeSelectionListener.class) {
				((RangeSelectionListener) listeners[i + 1]).onRangeChanged(e);
			}
		}
	}

	public static void commit(IpAddressField field){
		field.commitText();
	}

	public static int countDotsOf(String s) {
		return countDots(s);
	}
}
