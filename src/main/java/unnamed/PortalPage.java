package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/* ********************************************* *
 * PortalPage
 * 
 * This class produces a panel which represents 
 * a Portal in the network, holding its summary
 * panel.
 * ********************************************* */

public class PortalPage extends BasePanel implements ComponentTitled
{
	private LoopbackPanel2 summaryPanel = new LoopbackPanel2();
	private ElementModel model;
	private final ComponentProvider pdata;
	private final TempSensor temp;
	private final JPanel panel;
	
	public PortalPage(NamedSource source, ComponentProvider pdata, TempSensor temp, ChoiceEditor choice, ElementModel model)
	{
		super(source);
		panel = new DisableablePanel(new GridBagLayout());
		this.model = model;
		this.pdata = pdata;
		this.temp = temp;
		
		// pdata and temp must also be StateListener2s, or these casts throw.
		addDependent((StateListener2) pdata, true);
		addDependent((StateListener2) temp, true);
		
		addChangeSource(pdata);
		addChangeSource(temp);
		addChangeSource(choice);
		
		initialize();
		
		summaryPanel.setSources(pdata, temp, choice);
		layoutSummary();
	}
	
	private void layoutSummary()
	{
		// Row 1, with weights of 1 and BOTH fill, lets the summary take all the space the panel
		// gives it.
		GridBagConstraints sumCons = new GridBagConstraints(0, 1, 1, 1, 1, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
		
		panel.add(summaryPanel, sumCons);
	}
	
	public Component getPanel()
	{		
		return panel;
	}
	
	public String getTitle()
	{
		// Read on each call, so the title follows the model's current name.
		return model.getName();
	}

	/**
	 * A source that was ready before this page listened to it sent its change unheard, so the
	 * summary hears the radio unit and the Tx mute module once when the page starts.
	 */
	public void activate() {
		super.activate();
		handleEvent(new NamedValueEvent(pdata, getTitle()));
		handleEvent(new NamedValueEvent(temp, getTitle()));
	}

	public void deactivate() {
		super.deactivate();
		
	}
	
	public void handleEvent(final NamedValueEvent ev) {
		// Make sure we execute the notifications on the Swing thread
		SwingUtilities.invokeLater(new Runnable(){
			public void run()
			{
				summaryPanel.onStateChanged(ev);
			}
		});
		
	}
}
