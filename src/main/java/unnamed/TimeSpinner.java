/*
 * Swing spinner for time values. Changes are passed on as RangeEvents to listeners registered
 * through addListener. Forwarding starts only after setValue on this spinner has been called at
 * least once, and that flag is never reset. Hours and minutes are read from the text of the
 * current value around its first colon. toggle commits any pending editor text and ignores text
 * that does not parse.
 */
package unnamed;

import java.awt.Component;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Spinner for time data.
 */
public class TimeSpinner extends JSpinner implements StateToggle {

	private ListenerSet editorModel = new ListenerSet();
	/**
	 * Becomes true on the first setValue call and then stays true; until then change events are
	 * not forwarded.
	 */
	private boolean valueChanged = false;

	public TimeSpinner() {
		this(new SpinnerNumberModel());
	}


	public TimeSpinner(SpinnerModel model) {
		super(model);
		addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (isValueChanged(TimeSpinner.this)) {
					fireChange();
				}
			}
		});
	}

	public void setToolTipText(String text) {
		// Puts the tooltip on the editor's first child, which is the component under the pointer,
		// and also on the spinner itself.
		Component com = getEditor().getComponent(0);
		if (com instanceof JComponent) {
			((JComponent) com).setToolTipText(text);
		}
		super.setToolTipText(text);
	}

	public void setValue(Object val) {
		if (valueChanged == false) {
			valueChanged = true;
		}
		super.setValue(val);
	}

	public int getHours() {
		String s = super.getValue().toString();
		int idx = s.indexOf(":");
		// Takes the two characters before the first colon. For example, with "08:30" idx is 2, so
		// "08" gives 8. A value with no colon, or with fewer than two characters before it,
		// throws.
		return Integer.parseInt(s.substring(idx - 2, idx));
	}

	public int getMinutes() {
		String s = super.getValue().toString();
		int idx = s.indexOf(":");
		// Takes the two characters after the first colon. For example, with "08:30" this gives
		// "30", so 30.
		return Integer.parseInt(s.substring(idx + 1, idx + 3));
	}


	public synchronized void addListener(RangeSelectionListener listener) {
		editorModel.add(listener);
	}


	public void toggle() {
		try {
			// If the editor text does not parse, the exception is ignored and the spinner keeps
			// its last valid value.
			super.commitEdit();
		} catch (ParseException e) {
			;
		}
	}


	public JTextField getTextField() {
		return (JTextField) getEditor().getComponent(0);
	}


	public void fireChange() {
		editorModel.dispatch(new RangeEvent(this));
	}

	public static boolean isValueChanged(TimeSpinner spinner) {
		return spinner.valueChanged;
	}

}
