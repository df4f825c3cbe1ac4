/*
 * Builds a three-tab view: tab 0 for the ring protection controls, tab 1 showing the left system
 * titled East, and tab 2 showing the right system titled West. Each refresh empties and refills
 * all three panels according to whether each source is currently ready. A source that is not ready
 * is shown as an information label instead of its panel. buildTabs must run before refresh,
 * because the update methods set titles at tab indexes 1 and 2; the constructor calls it.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class SystemControlsPanel extends BasePanel
{
	private ComponentTitled leftSystem;
	private ComponentTitled rightSystem;
	private StatusPanelHost ringControls;
	private JTabbedPane tabs = new JTabbedPane();
	private JPanel protectionPanel = new DisableablePanel();
	private JPanel eastPanel = new DisableablePanel();
	private JPanel westPanel = new DisableablePanel();

	public SystemControlsPanel(final String DUMMY,
														 final ComponentTitled leftSystem, final ComponentTitled rightSystem,
														 final StatusPanelHost ringControls, final NamedSource namedLocator)
													 
	{
		super(namedLocator);

		this.leftSystem = leftSystem;
		this.rightSystem = rightSystem;
		this.ringControls = ringControls;

		// Both systems must also implement StateListener2, or these casts throw
		// ClassCastException.
		addDependent((StateListener2)this.leftSystem,true);
		addDependent((StateListener2)this.rightSystem,true);
		addDependent(this.ringControls);
	
		buildTabs();
	}
	
	/**
	 * Callers embed the tab pane itself, not this panel.
	 */
	public Component getView() {return tabs;}
	
	public void refresh()
	{
		// All three panels are rebuilt before the base class refresh runs.
		rebuildPanels();
		super.refresh();
	}
	
	private void rebuildPanels()
	{
		protectionPanel.removeAll();
		eastPanel.removeAll();
		westPanel.removeAll();

		updateProtectionPanel();
		updateEastPanel();
		updateWestPanel();
	}
	
	private void updateWestPanel()
	{
		// Index 2 is the West tab, the third one added in buildTabs. Its title comes from the
		// right system.
		tabs.setTitleAt(2,getWestTitle());
		westPanel.removeAll();

		if(rightSystem.isReady())
		{
			Component c = rightSystem.getPanel();
			// Weights of 1.0 with BOTH make the system panel fill the whole tab.
			westPanel.add(c,new GridBagConstraints(0,
																						 0,
																						 1,
																						 1,
																						 1.0,
																						 1.0,
																						 GridBagConstraints.NORTHWEST,
																						 GridBagConstraints.BOTH,
																						 new Insets(0,0,0,0),
																						 0,
																						 0));
		}
		else
			westPanel.add(createUnavailableLabel("Plug-in"),
										new GridBagConstraints(0,
																					 0,
																					 1,
																					 1,
																					 1.0,
																					 1.0,
																					 GridBagConstraints.NORTHWEST,
																					 GridBagConstraints.NONE,
																					 new Insets(0,0,0,0),
																					 0,
																					 0));
	}

	private JLabel createUnavailableLabel(final String label)
	{
		// For example, "Plug-in" gives "Plug-in system/controls are unavailable."
		JLabel lbl = new JLabel(label + " system/controls are unavailable."); 
		lbl.setIcon(IconLoader.loadIcon(this,"information24.gif"));
		return lbl;
	}

	private void updateEastPanel()
	{
		String title = getEastTitle();
		tabs.setTitleAt(1,title);
		eastPanel.removeAll();
	
		if(leftSystem.isReady())
		{	
			Component c = leftSystem.getPanel();
			eastPanel.add(c,new GridBagConstraints(0,
																		 0,
																		 1,
																		 1,
																		 1.0,
																		 1.0,
																		 GridBagConstraints.NORTHWEST,
																		 GridBagConstraints.BOTH,
																		 new Insets(0,0,0,0),
																		 0,
																		 0));
		}
		else
			eastPanel.add(createUnavailableLabel("Plug-in"),
										new GridBagConstraints(0,
																					 0,
																					 1,
																					 1,
																					 1.0,
																					 1.0,
																					 GridBagConstraints.NORTHWEST,
																					 GridBagConstraints.NONE,
																					 new Insets(0,0,0,0),
																					 0,
																					 0));
	}

	private void updateProtectionPanel()
	{
		protectionPanel.removeAll();
		// Grid layout: the toolbar spans two columns in row 0. The status bar box goes at column 0
		// and the content box at column 1 in row 1. A spacer at column 2, row 3 is the only cell
		// with weights, so it takes the extra space and keeps everything else packed at the top
		// left.
		if(ringControls.isReady())
		{
			protectionPanel.add(ringControls.getToolbar(),
													new GridBagConstraints(0,
																								 0,
																								 2,
																								 1,
																								 0,
																								 0,
																								 GridBagConstraints.NORTHWEST,
																								 GridBagConstraints.NONE,
																								 new Insets(0,0,10,0),
																								 0,
																								 0));

			JPanel left = new DisableablePanel();
			left.setLayout(new BorderLayout());
			left.add(ringControls.getStatusBar(),BorderLayout.CENTER);
			// The status bar box carries the West title (the right system), while the content box
			// below carries the East title (the left system).
			left.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(getWestTitle()),BorderFactory.createEmptyBorder(6,12,6,12)));
			protectionPanel.add(left,
												new GridBagConstraints(0,
																							 1,
																							 1,
																							 1,
																							 0,
																							 0,
																							 GridBagConstraints.NORTHWEST,
																							 GridBagConstraints.NONE,
																							 new Insets(12,0,0,0),
																							 0,
																							 0));

			JPanel right = new DisableablePanel();
			right.setLayout(new BorderLayout());
			right.add(ringControls.getContentPanel(),BorderLayout.CENTER);
			right.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(getEastTitle()),BorderFactory.createEmptyBorder(6,12,6,12)));
			protectionPanel.add(right,
												new GridBagConstraints(1,
																							 1,
																							 1,
																							 1,
																							 0,
																							 0,
																							 GridBagConstraints.NORTHWEST,
																							 GridBagConstraints.NONE,
																							 new Insets(12,12,0,0),
																							 0,
																							 0));

			protectionPanel.add(new Spacer(),
													new GridBagConstraints(2,
																								 3,
																								 1,
																								 1,
																								 1.0,
																								 1.0,
																								 GridBagConstraints.NORTHWEST,
																								 GridBagConstraints.BOTH,
																								 new Insets(0,0,0,0),
																								 0,
																								 0));



		}
		else
		{
			protectionPanel.add(createUnavailableLabel("Ring"),
													new GridBagConstraints(0,
																								 0,
																								 1,
																								 1,
																								 1.0,
																								 1.0,
																								 GridBagConstraints.NORTHWEST,
																								 GridBagConstraints.NONE,
																								 new Insets(0,0,0,0),
																								 0,
																								 0));

		}
	}

	private String getWestTitle()
	{
		return rightSystem.getTitle() + " (West)";
	}

	private String getEastTitle()
	{
		return leftSystem.getTitle() + " (East)";
	}

	/**
	 * The order of addTab fixes the indexes 0, 1 and 2 that the update methods pass to setTitleAt.
	 */
	public void buildTabs()
	{
		protectionPanel.setLayout(new GridBagLayout());
		eastPanel.setLayout(new GridBagLayout());
		westPanel.setLayout(new GridBagLayout());
		
		eastPanel.setBorder(BorderFactory.createEmptyBorder(12,12,12,12));
		westPanel.setBorder(BorderFactory.createEmptyBorder(12,12,12,12));
		protectionPanel.setBorder(BorderFactory.createEmptyBorder(12,12,12,12));
		
		tabs.addTab("Protection Controls",protectionPanel);
		tabs.addTab("East",eastPanel);
		tabs.addTab("West",westPanel);
	}

	public void setPanelsEnabled(final boolean val)
	{
		// Enables or disables the tab pane and each of the three tab panels.
		tabs.setEnabled(val);
		eastPanel.setEnabled(val);
		westPanel.setEnabled(val);
		protectionPanel.setEnabled(val);
	}
}
