/*
 * Dialog where the user picks a protection type and a partner interface for a fixed primary
 * interface. Types come from the primary's common records, sorted. Each type's partner list is the
 * subset of supplied candidates that are enabled, are not the primary, and are reported compatible
 * with that type. Selecting a type rebuilds the partner list and relabels the captions, and
 * selecting a partner updates the OK button and the consequence text. OK hands primary, partner
 * and type to the PartnerChangeListener and closes; Cancel closes without calling it.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ProtectionDialog extends Dialog {
    /**
     * One LayoutOptions instance shared by the partner list and the primary's preview editor.
     */
    private LayoutOptions layout = new LayoutOptions();
    
    private ItemListPanel2 partnerList = new ItemListPanel2(false, true, layout, false);
    
    private JLabel primaryLabel = new JLabel();
    private JList typesList = new JList();
    private JLabel typeLabel = new JLabel("Protection type:");
    
    private JLabel headerLabel = new JLabel();
    private JLabel secondaryLabel = new JLabel();

    private JTextArea consequenceArea = new JTextArea();
    private JButton okButton = new JButton("Ok");
    private JButton cancelButton = new JButton("Cancel");
    private JPanel buttonPanel = new JPanel();
    
    private JPanel typePanel = new JPanel();
    private JPanel partnerPanel = new JPanel();
    private JPanel consequencesPanel = new JPanel();
    
    private InterfaceConfig primaryPartner;
    private InterfaceConfig[] partners;
    private PartnerChangeListener listener;
    
    /**
     * Last partner picked by the user; refreshPartners reselects it whenever it is still
     * compatible with the new type.
     */
    private InterfaceConfig chosenPartner;

	private JScrollPane partnerScroll;

	private JComponent partnerComponent;

	private final CompositeHandler eventBus = new CompositeHandler();

    public ProtectionDialog(Frame parent, String title, boolean modal, 
    		InterfaceConfig primaryPartner, InterfaceConfig[] 
    		dependentDisabledPartners, PartnerChangeListener listener) {
        super(parent, title, modal);
        
        this.primaryPartner = primaryPartner;
        this.partners = dependentDisabledPartners;
        this.listener = listener;
        
        // The handler is registered before initComponents because createPartnerComponent hands
        // eventBus to its editor.
        eventBus.addHandler(new DelegatingHandler());
        initComponents();
        pack();
        
        // The fixed 800 by 460 size is applied last and replaces the packed size.
        ComponentUtil2.packAndCenter(this);
        setSize(800, 460);
    }

    private void initComponents() {
        okButton.setName("okButton");
        cancelButton.setName("cancelButton");
        partnerList.setName("partnerList");
        typesList.setName("typesList");
        typesList.setCellRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, 
                    Object obj, int i, boolean selected, boolean focus) {
                super.getListCellRendererComponent(list, obj, i, selected, focus);
                // Entries are drawn with the type's icon and name, greyed out when no candidate
                // partner supports the type; this only changes how the entry looks.
                ProtectionType type = (ProtectionType)obj;
                setIcon(type.getIcon());
                setText(type.getName2());
                // types without any compatible partner are shown disabled
                setEnabled(getPartnersFor(type).size() != 0);
                return this;
            }
        });
        
        headerLabel.setText(primaryPartner.getName());
        headerLabel.setIcon(primaryPartner.getFirstChild().getIcon());
        
        typesList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Partners are rebuilt first so that the consequence text and labels below see the
                // new partner selection.
                refreshPartners();
                updateConsequence();
                updatePartnerLabels();
            }
        });
        
        partnerList.addChangeListener(new SelectionChangeListener() {
            public void selectionChanged() {
                // Remembering the pick lets a later type change restore it; the OK button state
                // and the consequence text follow the new partner.
                chosenPartner = (InterfaceConfig)partnerList.getSelected();
                updateOkButton();
                updateConsequence();
            }
        });
        
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Cancel closes without notifying the listener.
                hide();
                dispose();
            }
        });
        
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                InterfaceConfig secondary = getSelectedPartner();
                ProtectionType type = getSelectedType();
                // OK is enabled only while updateOkButton finds both a partner and a type
                // selected.
                listener.onChoose(primaryPartner, secondary, type);
                hide();
                dispose();
            }
        });
        
        getRootPane().setDefaultButton(okButton);
        
        // Preview of the primary interface, built before the layout below places it under
        // primaryLabel.
        partnerComponent = createPartnerComponent(primaryPartner);
        
        typesList.setBorder(BorderFactory.createEtchedBorder());

        partnerScroll = new JScrollPane(ScrollPaneConstants
        			.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants
        			.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        partnerScroll.getViewport().add(partnerList);
        
        consequenceArea.setWrapStyleWord(true);
        consequenceArea.setLineWrap(true);
        consequenceArea.setEditable(false);
        consequenceArea.setBackground(Color.getColor("SecondaryOne"));
        
        consequencesPanel.setBorder(BorderFactory.createTitledBorder("Consequences"));
        
        // No type is selected yet, so this shows the no-types text. populateTypes later selects an
        // index, whose selection event replaces it; if there are no types, the text stays.
        updateConsequence();
        
        typeLabel.setDisplayedMnemonic('t');
        typeLabel.setLabelFor(typesList);
        
        typePanel.setLayout(new GridBagLayout());
        typePanel.add(typeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                new Insets(0, 0, 6, 12), 0, 0));
        
        typePanel.add(typesList, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, 
                new Insets(0, 0, 0, 12), 0, 0));
        
        secondaryLabel.setDisplayedMnemonic('p');
        secondaryLabel.setLabelFor(partnerList);
        
        partnerPanel.setLayout(new GridBagLayout());
        partnerPanel.add(secondaryLabel, new GridBagConstraints(0, 0, 1, 1, 
                0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                new Insets(0, 0, 6, 0), 0, 0));
        
        partnerPanel.add(partnerScroll, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                new Insets(0, 0, 0, 0), 0, 0));
        
        consequencesPanel.setLayout(new GridBagLayout());
        consequencesPanel.add(consequenceArea, new GridBagConstraints(0, 0, 1, 1, 
                1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                new Insets(0, 12, 12, 12), 0, 0));
        
        buttonPanel.setLayout(new GridBagLayout());
        buttonPanel.add(new Spacer(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, 
                new Insets(0, 0, 0, 0), 0, 0));
        // The spacer at (0,0) takes all spare width, pushing OK and Cancel in row 1 to the right.
        buttonPanel.add(okButton, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, 
                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, 
                new Insets(0, 0, 0, 6), 0, 0));
        buttonPanel.add(cancelButton, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                new Insets(0, 0, 0, 0), 0, 0));
        
        getContentPane().setLayout(new GridBagLayout());
        // Column 0 stacks the caption, the primary preview and the type list; the partner panel
        // fills column 1 beside all three rows and takes the spare space; consequences and buttons
        // span both columns below.
        getContentPane().add(primaryLabel, new GridBagConstraints(0, 0, 1, 1, 
                0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                new Insets(12, 12, 6, 12), 0, 0));
        
        getContentPane().add(partnerComponent, new GridBagConstraints(0, 1, 1, 1, 
                0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                new Insets(6, 12, 12, 12), 0, 0));
        getContentPane().add(typePanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 
               0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
               new Insets(0, 12, 0, 0), 0, 0));
        getContentPane().add(partnerPanel, new GridBagConstraints(1, 0, 1, 3, 
               1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
               new Insets(12, 12, 0, 12), 0, 0));
        getContentPane().add(consequencesPanel, new GridBagConstraints(0, 4, 2, 1, 
                0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
                new Insets(12, 12, 0, 12), 0, 0));
        getContentPane().add(buttonPanel, new GridBagConstraints(0, 5, 2, 1, 0.0, 
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                new Insets(12, 12, 12, 12), 0, 0));
        
        populateTypes();
    }
    
    private void updatePartnerLabels() {
        // Ring protection names the partners East and West; every other type uses Primary and
        // Secondary.
        if (getSelectedType() == ProtectionType.ringProtection) {
            primaryLabel.setText("East Partner:");
            secondaryLabel.setText("West Partner:");
        } else {
            primaryLabel.setText("Primary Partner:");
            secondaryLabel.setText("Secondary Partner:");
        }
    }
            
    private JComponent createPartnerComponent(ElementModel model) {
        // The preview gets its own SelectionGroup and a root-only filter; selecting its first
        // entry gives it an initial selection.
        SelectionGroup group = new SelectionGroup();
        SettingsEditor editor = new SettingsEditor(eventBus, null, group, 
        		NodeFilter.ROOT_ONLY, layout);
        editor.setActiveSetting(model);
        PartnerView view = editor.getView();
        group.selectFirst();
        return view.getView();
    }

    private void updateConsequence() {
        ProtectionType type = getSelectedType();
        String consequence;
        // A null type means nothing is selected in the type list.
        if (type == null) {
            consequence = "No protection types are possible.";
        } else {
            assert primaryPartner != null;
            InterfaceConfig secondary = getSelectedPartner();
            // Before a partner is picked, the description uses a generic name for the second side.
            String secondName = secondary == null ? "the secondary partner" : 
                				secondary.getName();
            consequence = type.getMergeDescription(primaryPartner.getName(),
            		secondName);
        }
        consequenceArea.setText(consequence);
    }

    private ProtectionType getSelectedType() {
        // An out-of-range selection is reported as no type.
        try { return (ProtectionType)typesList.getSelectedValue(); }
        catch (ArrayIndexOutOfBoundsException e) { return null; }
    }

    private InterfaceConfig getSelectedPartner() {
        return (InterfaceConfig)partnerList.getSelected();
    }

    private void updateOkButton() {
        okButton.setEnabled(partnerList.getSelected() != null && 
        		typesList.getSelectedIndex() >= 0);
    }

    private void refreshPartners() {
        // Each refresh installs a fresh SelectionGroup. With no compatible partners the list shows
        // a message and has no selection. Otherwise the remembered partner is kept if present,
        // else the first entry is selected; e.g. if partner B was picked for one type and the new
        // type does not support B, the first listed partner is selected.
        List list = getPartnersFor(getSelectedType());
        partnerList.setData(list, new SelectionGroup(), NodeFilter.ROOT_ONLY);
        if (list.size() == 0) {
            partnerList.clearSelection();
            partnerList.showMessage("No possible partners");
        } else if (list.contains(chosenPartner))
            partnerList.select((ElementModel)chosenPartner);
        else
            partnerList.selectIndex(0);
        // Runs after the selection change so the button reflects the new list.
        updateOkButton();
    }

    private List getPartnersFor(ProtectionType type) {
        // Keeps the order of the supplied partners array.
        List dependentDisabledPartners = new ArrayList();
        for (int i = 0; i < partners.length; i++) {
            InterfaceConfig partner = partners[i];
            if (isCompatible(partner, type))
                dependentDisabledPartners.add(partner);
        }
        return dependentDisabledPartners;
    }

    private boolean isCompatible(InterfaceConfig partner, ProtectionType type) {
        // The primary itself, compared by reference, and disabled interfaces are always rejected.
        if (partner == primaryPartner || !partner.isEnabled())
            return false;
        // The type must appear, by reference, among the types the primary reports for this
        // particular partner.
        ProtectionType[] protectionTypes = primaryPartner.
        		getProtectionTypes(partner);
        for (int i = 0; i < protectionTypes.length; i++) {
            ProtectionType candidate = protectionTypes[i];
            if (candidate == type)
                return true;
        }
        return false;
    }

    private void populateTypes() {
        DefaultListModel model = new DefaultListModel();
        int selection = 0;
        boolean selection_set = false;
        // Arrays.sort needs ProtectionType to be Comparable and reorders the returned array in
        // place.
        ProtectionType[] types = primaryPartner.getCommonRecords();
        Arrays.sort(types);
        
        // preselect the first type that has at least one possible partner
        for (int i = 0; i < types.length; i++) {
        	model.addElement(types[i]);
            // Example: if the sorted types are A, B, C and only B has partners, index 1 is
            // selected; if none has partners, index 0 stays selected.
            if (!selection_set && getPartnersFor(types[i]).size() != 0)
                {selection_set = true; selection = i;}
        }
        typesList.setModel(model);
        // With an empty model this selects nothing; otherwise the selection event builds the
        // partner list and the consequence text.
        typesList.setSelectedIndex(selection);
        // Also covers the empty case, where no selection event runs refreshPartners.
        updateOkButton();
    }
}
