/*
 * Form that shows and edits terminal and site details held in three models. bind takes the models
 * from a BindingMap under the keys returned by getItems and then applies the bindings. After that,
 * onChange picks, by identity, which fields to refresh from the model that changed, and it enables
 * the whole form only while all three models report ready. Edits flow the other way: every text
 * field reports to one listener, which forwards to handleEvent, and handleEvent writes the field's
 * text to the matching setter on the matching model. The five note rows start hidden; the second
 * model decides which rows are shown, how they are numbered and how long they may be.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class InformationConfigPanel extends ConfigurablePanel
{
	/**
	 * Each model is null until bind; onChange, updateValidity and handleEvent all dereference
	 * them.
	 */
	private DeviceIdentity siteModel = null;
	private TributaryPortConfig siteView = null;

	private LocationContainer terminalModel = null;
	
	/**
	 * Holds every label and field so that they are enabled, shown and stopped together.
	 */
	private final ValidityGroup validityGroup = new ValidityGroup();
	
	private final GridBagLayout gridLayout = new GridBagLayout();
	private final BlinkingLabel terminalNameLabel = new BlinkingLabel();
	private final BlinkingLabel siteNameLabel = new BlinkingLabel();
	private final BlinkingLabel contactLabel = new BlinkingLabel();
	private final BlinkingLabel siteGridLabel = new BlinkingLabel();
	/**
	 * Five note rows, each hidden until updateSiteFields finds a description for its index.
	 */
	private final BlinkingLabel notesLabels[] = new BlinkingLabel[5];
	private final LimitedTextField terminalNameText = new LimitedTextField();
	private final JPanel spacerPanel = new JPanel();
	private final LimitedTextField siteNameText = new LimitedTextField();
	private final LimitedTextField siteGridText = new LimitedTextField();
	private final LimitedTextField notesTexts[] = new LimitedTextField[5];
	private final EditableTextArea contactText = new EditableTextArea();
	private final JScrollPane scrollPane = new JScrollPane();
	/**
	 * Shared by every text field; each event goes to handleEvent, which chooses the model setter
	 * from the event's source.
	 */
	private final RangeSelectionListener eventListener;
	private final LimitedTextField terminalTypeText = new LimitedTextField();
	/**
	 * Keys under which the binding map supplies the three models.
	 */
	private final PropertyKey terminalTypeModel =
		new PropertyKey(CertificateKeys.PERIODIC_TASK, BindingTypes.TEXT_ICON);
	private final PropertyKey siteGridModel =
		new PropertyKey(CertificateKeys.TAP, BindingTypes.TEXT_ICON);
	private final PropertyKey contactModel =
		new PropertyKey(CertificateKeys.DUCT, BindingTypes.TEXT_ICON);

	private final JLabel terminalTypeLabel = new JLabel();
	
	public InformationConfigPanel()
	{
		// All five note rows exist from the start and are hidden, so updateSiteFields only sets
		// their text and visibility.
		for (int i = 0; i < 5; ++i)
		{
			notesLabels[i] = new BlinkingLabel();
			notesLabels[i].setVisible(false);
			notesTexts[i] = new LimitedTextField();
			notesTexts[i].setVisible(false);
		}

		eventListener = new RangeSelectionListener()
        {
            public void onRangeChanged(RangeEvent event)
            {
                forwardEvent(InformationConfigPanel.this, event);
            }
        };
        
		// Runs after the note arrays are filled and eventListener is assigned, because buildLayout
		// adds both to the group and attaches the listener to the fields.
		buildLayout();
	}
	
	/**
	 * The order here matches the casts in bind: the first key yields a DeviceIdentity, the second a
	 * TributaryPortConfig, the third a LocationContainer.
	 */
	public PropertyKey[] getItems()
	{
		return new PropertyKey[] { 
			terminalTypeModel, siteGridModel, contactModel };
	}
	
	/**
	 * The models must be set before applyBindings, because model-change callbacks compare against and
	 * dereference these fields.
	 */
	public void bind(BindingMap source)
	{
		setModels(
			(DeviceIdentity)source.get(terminalTypeModel), 
			(TributaryPortConfig)source.get(siteGridModel), 
			(LocationContainer)source.get(contactModel));
		applyBindings(source);
	}
	
	private void setModels(DeviceIdentity site, 
		TributaryPortConfig view, LocationContainer terminal)
	{
        Preconditions.requireAll(site, view, terminal);
		
		this.siteModel = site;
		this.siteView = view;
		this.terminalModel = terminal;
	}
	
	/**
	 * updateValidity dereferences all three models, so change events must not arrive before bind.
	 * The model is matched by identity, not equals.
	 */
	public void onChange(Event model, 
		NamedValueEvent event)
	{
        // Validity is recomputed before the per-model update on every change, even when the model
        // matches none of the three.
        updateValidity();
		if (model == siteModel)
		{
            updateTerminalFields();
		}
		else if (model == siteView)
		{
            updateSiteFields();
		}
		else if (model == terminalModel)
		{
            updateTerminalType();
		}
	}
    
    private void updateTerminalFields()
    {
        // Fields stay as they are until the model reports ready. getCount limits the first text
        // and getIndex the second, and each tooltip repeats its limit; a count of 32 gives
        // "Maximum 32 characters.".
        if (siteModel.isReady())
        {
            terminalNameText.setMaxLength(siteModel.getCount());
            terminalNameText.setText(siteModel.getText());
            terminalNameText.setToolTipText("Maximum " + 
            	siteModel.getCount() + " characters.");
            siteNameText.setMaxLength(siteModel.getIndex());
            siteNameText.setText(siteModel.getLabel());
            siteNameText.setToolTipText("Maximum " + 
            	siteModel.getIndex() + " characters.");
        }
    }
    
    private void updateSiteFields()
    {
        if (siteView.isReady())
        {
            contactText.setMaxLength(siteView.getIndex());
            // A contact being typed is its model's already: the caret stays where it is.
            if (!contactText.getText().equals(siteView.getName()))
            {
                contactText.setText(siteView.getName());
                contactText.select(0, 0);
            }
            contactText.setToolTipText("Maximum " + 
            	siteView.getIndex() + " characters.");
            // The site grid is limited by getSize, while the contact area above uses getIndex.
            siteGridText.setMaxLength(siteView.getSize());
            siteGridText.setText(siteView.getSiteGrid());
            siteGridText.setToolTipText("Maximum " + 
            	siteView.getSize() + " characters.");
			// Numbers count only the notes that are shown. If notes 0 and 2 have descriptions and
			// note 1 does not, they are labelled (1) and (2) with mnemonics '1' and '2', and row 1
			// is hidden.
			int visibleNotes = 1;
            // The loop indexes the five-element arrays directly, so getNoteCount must not exceed
            // 5. Rows at or beyond getNoteCount keep whatever visibility they had before.
            for (int i = 0; i < siteView.getNoteCount(); ++i)
            {
				if (siteView.hasDescription(i))
				{
					notesLabels[i].setText(
						siteView.getDescription(i) + " (" + 
						visibleNotes + "):");
					// The mnemonic is the first character of the displayed number; with five rows
					// it is one of 1 to 5.
					notesLabels[i].setDisplayedMnemonic(
						String.valueOf(visibleNotes).charAt(0));
					notesLabels[i].setVisible(true);
					// Every note shares the same length limit, taken from getSpeed.
					notesTexts[i].setMaxLength(siteView.getSpeed());
					notesTexts[i].setText(siteView.getLabel(i));
					notesTexts[i].setVisible(true);
					visibleNotes++;
				}
				else
				{
					notesLabels[i].setVisible(false);
					notesTexts[i].setVisible(false);
				}
            }
        }
    }
    
    private void updateTerminalType()
    {
        if (terminalModel.isReady())
        {
            terminalTypeText.setText(
				terminalModel.getStateModel().getDescription());
        }
    }
    
    /**
     * If any one of the three models is not ready, every field in the group is disabled.
     */
    private void updateValidity()
    {
        validityGroup.setGroupEnabled(
        	siteModel.isReady()
            && siteView.isReady() 
			&& terminalModel.isReady());
    }
	
	/**
	 * The group's visibility follows the flag passed here.
	 */
	public void setWaitCursor(boolean value)
	{
		super.setWaitCursor(value);
		validityGroup.setGroupVisible(value);
	}
	
	/**
	 * Ends any edit in progress in the group's fields.
	 */
	public void onUpdate()
	{
        validityGroup.stopEditingAll();
    }
    
    private void buildLayout()
    {
        // The scroll pane and the hidden note rows join the group too, so enable and visibility
        // changes reach them as well.
        validityGroup.add(terminalNameLabel);
        validityGroup.add(terminalNameText);
        validityGroup.add(siteNameLabel);
        validityGroup.add(siteNameText);
        validityGroup.add(contactLabel);
        validityGroup.add(contactText);
		validityGroup.add(scrollPane);
        validityGroup.add(siteGridLabel);
        validityGroup.add(siteGridText);
        validityGroup.add(terminalTypeLabel);
		validityGroup.add(terminalTypeText);
		for (int i = 0; i < 5; ++i)
		{
			validityGroup.add(notesLabels[i]);
			validityGroup.add(notesTexts[i]);
		}
        // Starts disabled; updateValidity enables the group once all three models are ready.
        validityGroup.setGroupEnabled(false);
        
        // The single-line fields report through range selection, while the contact area reports
        // through addModifiedListener; both reach handleEvent through the same listener.
        terminalNameText.addRangeSelectionListener(eventListener);
        siteNameText.addRangeSelectionListener(eventListener);
        contactText.addModifiedListener(eventListener);
        siteGridText.addRangeSelectionListener(eventListener);
        // A name, contact, grid or note reaches its model as it is typed, so Send can take it at
        // once; the field keeps what is typed while it has the focus.
        LimitedTextField[] typed = {terminalNameText, siteNameText, siteGridText,
            notesTexts[0], notesTexts[1], notesTexts[2], notesTexts[3], notesTexts[4]};
        for (int i = 0; i < typed.length; ++i)
        {
            typed[i].setFireOnKeyRelease(true);
            typed[i].setKeepWhileSuppressed(true);
        }
        contactText.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent event)
            {
                contactText.toggle();
            }
        });
        
        setName("InformationConfigViewPanel");
        terminalNameText.setName("TerminalNameText");
        siteNameText.setName("SiteNameText");
        contactText.setName("ContactText");
        siteGridText.setName("SiteGridText");
		terminalTypeText.setName("TerminalTypeText");
        terminalNameLabel.setName("TerminalNameLabel");
        siteNameLabel.setName("SiteNameLabel");
        contactLabel.setName("ContactLabel");
        siteGridLabel.setName("SiteGridLabel");
        terminalNameLabel.setText("Terminal Name:");
        terminalNameLabel.setDisplayedMnemonic('N');
		// Index 9 puts the underline on the 'N' of "Name" in "Terminal Name:" rather than on the
		// earlier lowercase 'n' at index 5, which the mnemonic would otherwise mark.
		terminalNameLabel.setDisplayedMnemonicIndex(9);
        terminalNameLabel.setLabelFor(terminalNameText);
        siteNameLabel.setDisplayedMnemonic('S');
        siteNameLabel.setLabelFor(siteNameText);
        siteNameLabel.setText("Site Name:");
        contactLabel.setDisplayedMnemonic('O');
        contactLabel.setLabelFor(contactText);
        contactLabel.setText("Contact Details:");
        siteGridLabel.setDisplayedMnemonic('G');
        siteGridLabel.setLabelFor(siteGridText);
        siteGridLabel.setText("Site Grid Information:");
        terminalTypeLabel.setText("Terminal Type:");
		// Names run from 1 to 5 to match the rows, so notesTexts[0] is NotesText1.
		for (int i = 0; i < 5; ++i)
		{
			notesLabels[i].setName("NotesLabel" + (i + 1));
			notesLabels[i].setLabelFor(notesTexts[i]);
			notesTexts[i].setName("NotesText" + (i + 1));
			// All note fields report to the same listener, and handleEvent maps each one back to
			// its array index.
			notesTexts[i].addRangeSelectionListener(eventListener);
		}
		
		// The contact area lives inside the scroll pane, and the pane, not the area, is placed in
		// the grid.
		scrollPane.setPreferredSize(new Dimension(57, 63));
		scrollPane.getViewport().add(contactText, null);
		terminalTypeText.setEditable(false);

        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        
		// Column 0 holds the labels and column 1 the fields. Rows: 0 terminal name, 1 site name, 2
		// terminal type, 3 contact, 5 site grid, 6 to 10 notes, 11 spacer; row 4 has no component.
		setLayout(gridLayout);

		add(terminalNameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
            new Insets(0, 0, 6, 12), 0, 0));
		add(siteNameLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
            new Insets(0, 0, 6, 12), 0, 0));
		add(terminalTypeLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
            new Insets(0, 0, 6, 12), 0, 0));
		add(contactLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
            new Insets(0, 0, 12, 12), 0, 0));
		add(siteGridLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
            new Insets(0, 0, 12, 12), 0, 0));
		add(notesLabels[0], new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
			new Insets(0, 0, 6, 12), 0, 0));
		add(notesLabels[1], new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
			new Insets(0, 0, 6, 12), 0, 0));
		add(notesLabels[2], new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
			new Insets(0, 0, 6, 12), 0, 0));
		add(notesLabels[3], new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
			new Insets(0, 0, 6, 12), 0, 0));
		add(notesLabels[4], new GridBagConstraints(0, 10, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
			new Insets(0, 0, 0, 12), 0, 0));

		add(terminalNameText, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
            new Insets(0, 0, 5, 0), 0, 0));
        // The spacer in row 11 takes weight 0.8 and the contact pane in row 3 takes 0.2, so extra
        // height goes mostly below the fields and partly to the contact area.
        add(spacerPanel, new GridBagConstraints(1, 11, 1, 1, 0.0, 0.8
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
            new Insets(0, 0, 0, 0), 0, 0));
		add(siteNameText, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
            new Insets(0, 0, 5, 0), 0, 0));
		add(siteGridText, new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
            new Insets(0, 0, 12, 0), 0, 0));
		add(notesTexts[0], new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
			new Insets(0, 0, 5, 0), 0, 0));
		add(notesTexts[1], new GridBagConstraints(1, 7, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
			new Insets(0, 0, 5, 0), 0, 0));
		add(notesTexts[2], new GridBagConstraints(1, 8, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
			new Insets(0, 0, 5, 0), 0, 0));
		add(notesTexts[3], new GridBagConstraints(1, 9, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
			new Insets(0, 0, 5, 0), 0, 0));
		add(notesTexts[4], new GridBagConstraints(1, 10, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
			new Insets(0, 0, 0, 0), 0, 0));
		add(terminalTypeText, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
			new Insets(0, 0, 12, 0), 0, 0));
		add(scrollPane, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.2
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
            new Insets(0, 0, 12, 0), 0, 0));
    }
    
	/**
	 * The source is matched by identity against each field, and a source not listed is ignored.
	 * The name and site-name fields write to siteModel; the contact, grid and note fields write to
	 * siteView, with each note passing its array index to setNote.
	 */
	private void handleEvent(RangeEvent event)
	{
		Object source = event.getSource();
		if (source == terminalNameText)
		{
			siteModel.setText(terminalNameText.getText());
		}
		else if (source == siteNameText)
		{
			siteModel.setLabel(siteNameText.getText());
		}
		else if (source == contactText)
		{
			siteView.setContact(contactText.getText());
		}
		else if (source == siteGridText)
		{
			siteView.setSiteGrid(siteGridText.getText());
		}
		else if (source == notesTexts[0])
		{
			siteView.setNote(0, notesTexts[0].getText());
		}
		else if (source == notesTexts[1])
		{
			siteView.setNote(1, notesTexts[1].getText());
		}
		else if (source == notesTexts[2])
		{
			siteView.setNote(2, notesTexts[2].getText());
		}
		else if (source == notesTexts[3])
		{
			siteView.setNote(3, notesTexts[3].getText());
		}
		else if (source == notesTexts[4])
		{
			siteView.setNote(4, notesTexts[4].getText());
		}
	}

	/**
	 * Called by eventListener for every event it receives.
	 */
	public static void forwardEvent(InformationConfigPanel panel, RangeEvent event)
	{
		panel.handleEvent(event);
	}   
    
}
