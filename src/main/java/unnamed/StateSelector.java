/*
 * Shows one toggle button per state, laid out in list order in a single row. All the buttons share
 * a ButtonGroup, and layoutButtons selects the last one at the start. A click makes the button
 * call notifyStateChanged, which fires onRangeChanged on each registered RangeSelectionListener.
 * setState selects the button mapped to a given state, and getSelectedState reads the selected
 * state back.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;

/**
 * A generic state selector panel that uses StateToggleButtons.  This will
 * display the different states that are passed into it along with
 * images and labels.
 */
public class StateSelector extends DisableablePanel
{
	private final ImageIcon iconOn   = IconLoader.loadIcon(this, "status_line_on.png");
	private final ImageIcon iconOff  = IconLoader.loadIcon(this, "status_line_off.png");
	/**
	 * Package-private so that StateToggleButton can read it as its initial icon.
	 */
	final ImageIcon iconDisabled = IconLoader.loadIcon(this, "status_line_disabled.png");
	private final StateToggleButton[] buttons;
	private final ButtonGroup buttonGroup = new ButtonGroup();
	/**
	 * If the list holds duplicate states, the later button overwrites the earlier one here, so
	 * setState selects the later button.
	 */
	private final Map stateMap = new HashMap();
	
  public StateSelector(final List states)
  {

		// The list must not be empty, because layoutButtons indexes the last button.
		buttons = new StateToggleButton[states.size()];
		int i = 0;
		for(Iterator it = states.iterator(); it.hasNext(); i++)
		{
			final Object state = it.next();
			// Every button but the last gets iconOn as its selected icon; the last gets iconOff.
			// iconDisabled is passed as the unselected icon. With three states, buttons 0 and 1
			// use status_line_on and button 2 uses status_line_off.
			buttons[i] = new StateToggleButton(this,state,i < states.size() - 1 ? iconOn : iconOff,iconDisabled);
			buttons[i].setName("stateButton" + i);
			buttonGroup.add(buttons[i]);
			stateMap.put(state,buttons[i]);
		}
    layoutButtons();
  }
	
	public Object getSelectedState()
	{
		for(int i = 0; i < buttons.length; i++)
		{
			StateToggleButton button = buttons[i];
			if(button.isSelected())
				return button.getState();
		}
		// Reached only when no button is selected; with assertions off this returns null.
		assert false;
		return null;
	}
	
	public void setState(final Object state)
	{
		// An unknown state is printed and ignored, and the current selection stays as it is.
		if(!stateMap.containsKey(state))
		{
			System.out.println("StateButton.setState  does not contain state: " + state + " {" + stateMap.keySet() + "}");
			return;
		}
		((StateToggleButton)stateMap.get(state)).setSelected(true);
	}
	
	
	/**
	 * Each button i goes in column i of row 0 and fills the row height.
	 */
	public void layoutButtons()
	{
		//set the last button selected by default
		buttons[buttons.length - 1].setSelected(true);
		
		setLayout(new GridBagLayout());
		for(int i = 0; i < buttons.length;i++)
			add(buttons[i],new GridBagConstraints(i,0,1,1,0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.VERTICAL,new Insets(0,0,0,0),0,0));
			
		// Focus that lands on the panel is passed on to the first button.
		addFocusListener(new FocusAdapter()
		{
			public void focusGained(FocusEvent e)
			{
				buttons[0].requestFocusInWindow();
			}
		});
	}
	
	public void setToolTipText(final String str)
	{
		super.setToolTipText(str);
		for(int i = 0; i < buttons.length; i++)
			buttons[i].setToolTipText(str);
	}
	
	//listener support
	public synchronized void addStateListener(RangeSelectionListener l) {listenerList.add(RangeSelectionListener.class, l);}
  public synchronized void removeStateListener(RangeSelectionListener l) {listenerList.remove(RangeSelectionListener.class, l);}
	
	private void fireStateChanged()
	{
		Object[] listeners = listenerList.getListenerList();
		RangeEvent event = new RangeEvent(this);
		// The listener list stores class and listener pairs, so the scan steps by two from the end
		// and notifies the most recently added listener first.
		for(int i = listeners.length -2; i>=0; i -= 2)
		{
			if(listeners[i] == RangeSelectionListener.class)
			{
				((RangeSelectionListener)listeners[i+1]).onRangeChanged(event);
			}
		}
	}
	
	void notifyStateChanged() {fireStateChanged();}
	
	public void setLabels(String[] labels)
	{
		// The lengths are checked only by assert. With assertions off, a shorter labels array
		// throws ArrayIndexOutOfBoundsException.
		assert(labels.length == buttons.length);
		for(int i = 0; i < buttons.length; i++)
			buttons[i].setLabelText(labels[i]);
	}
}
