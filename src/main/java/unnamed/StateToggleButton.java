/*
 * A toggle button whose face is an inner panel with a text label above an icon label. The icon
 * starts as the owner's disabled icon. When an on-icon is given, it switches between the on and
 * off icons on each state change. Each action calls back into the owning StateSelector. Focus
 * changes swap the inner panel's border between a one-pixel theme line and an empty one-pixel
 * border.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A JToggleButton that displays a text label above a state icon.
 * This is used by StateSelector to represent many possible states
 * on the same panel.
 */

public class StateToggleButton extends JToggleButton
{
	private final Object state;
	private final JLabel iconLabel = new JLabel();
	private final Icon iconOn;
	private final Icon iconOff;
	private final JPanel panel = new DisableablePanel();
	private final Border selectedBorder = BorderFactory.createLineBorder(ThemeColors.getColor("PrimaryTwo"),1); 
	/**
	 * Matches the one-pixel width of selectedBorder, so gaining or losing focus does not resize
	 * the button.
	 */
	private final Border emptyBorder = BorderFactory.createEmptyBorder(1,1,1,1);
	private JLabel textLabel;
	private final StateSelector owner;
	
	public StateToggleButton(final StateSelector owner,
													 final Object state,
													 final Icon iconOn,
													 final Icon iconOff)
	{
		super();
		this.owner = owner;
		this.state = state;
		this.iconOn = iconOn;
		this.iconOff = iconOff;
		buildContents(state);
	}
	
	private void buildContents(final Object str)
	{
		// The label text comes from state.toString(), so a null state throws NullPointerException
		// here.
		textLabel = new JLabel(str.toString());
		textLabel.setFont(Fonts.getDefaultFont());
		textLabel.setHorizontalAlignment(JLabel.CENTER);
		
		panel.setBorder(emptyBorder);
		panel.setOpaque(false);
		panel.setLayout(new GridBagLayout());
    panel.add(textLabel,new GridBagConstraints(0,0,1,1,0,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,2,0,2),0,0));
    panel.add(iconLabel,new GridBagConstraints(0,1,1,1,0,0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0,2,2,2),0,0));
    
    setMargin(new Insets(0,0,0,0));
		add(panel);
		
		addActionListener(new ActionListener()
		{
			public void actionPerformed(final ActionEvent e)
			{
				owner.notifyStateChanged();
			}
		});
		
		// Set before any change event, so the button shows the disabled icon regardless of its
		// selection until its state first changes.
		iconLabel.setIcon(owner.iconDisabled);
		
		// With a null iconOn no listener is added, and the icon stays as the disabled icon for
		// good.
		if(iconOn != null)
		{
			addChangeListener(new ChangeListener()
			{
				public void stateChanged(final ChangeEvent e)
				{
					iconLabel.setIcon(isSelected() ? iconOn : iconOff);
				}
			});
		}
		
		addFocusListener(new FocusListener()
		{
			public void focusGained(FocusEvent e)
			{
				updateBorder();
			}
			
			public void focusLost(FocusEvent e)
			{
				updateBorder();
			}
			
			private void updateBorder()
			{
				panel.setBorder(isFocusOwner() ? selectedBorder : emptyBorder);
			}
		});
	}
	
	public Object getState() {return state;}
	
	public void setEnabled(boolean val)
	{
		// The inner panel is enabled or disabled along with the button itself.
		panel.setEnabled(val);
		super.setEnabled(val);
	}
	
	public void setLabelText(String text)
	{
		textLabel.setText(text);
	}
}
