/*
 * Shows protection status as a Swing panel, with one panel for the single protected link and one
 * for the dual link, stacked in a grid under a notice shown when protection is unsupported.
 * Callers supply a ViewModel through setState and then call update on the event dispatch thread.
 * update first sets enablement and visibility from the model, then copies its values and
 * components into the link panels. Both link panels belong to one ValidityGroup, so they are
 * enabled and shown as a group. The inner LinkPanel lays out online values and lock fields, and
 * its dual variant hides its Tx online row.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ProtectionPanel extends JPanel {

    /**
     * Null until setState is called; update reads it on every call, so setState must come first.
     */
    private ViewModel state = null;
    private final ValidityGroup controlGroup = new ValidityGroup();
    private final LinkPanel singleLinkPanel;
    private final LinkPanel dualLinkPanel;
    private final JLabel unavailableLabel = new JLabel();
    /**
     * Replaced by the model's link names on each update while the model is available.
     */
    private String primaryLabel = "Primary";
    private String secondaryLabel = "Secondary";

    /**
     * showLabels applies only to the single-link panel; the dual panel always builds its Tx and Rx
     * online rows.
     */
    public ProtectionPanel(boolean showLabels) {
        super();
        singleLinkPanel = new LinkPanel(false, showLabels);
        dualLinkPanel = new LinkPanel(true, true);
        layoutComponents();
    }

    public void setState(ViewModel status) {
        state = status;
    }

    public void update() {
        // Controls are updated before content, so visibility is settled even when the model is
        // unavailable and the content step returns early.
        assert EdtRunnable.isOnEdt();

        updateControls();
        updateLinkPanels();
    }

    private void updateLinkPanels() {
        if (!state.isAvailable()) {
            return;
        }

        // The single-link panel is refreshed only when the model reports protection as supported;
        // otherwise its previous values stay on screen.
        boolean unprotected = state.isProtectionSupported();

        updateLabels();

        if (unprotected) {
            singleLinkPanel.setTxOnlineValue(state.getTxOnlineValue());
            singleLinkPanel.setRxOnlineValue(state.getRxOnlineValue());
            singleLinkPanel.setTxLockContent(state.getTxLockComponent());
            singleLinkPanel.setRxLockContent(state.getRxLockComponent());
            singleLinkPanel.setRxSourceContent(state.getRxSourceComponent());
            singleLinkPanel.setCenterComponent(state.getLinkComponent());
            singleLinkPanel.setRxSourceVisible(state.isRxSourceVisible());
        }

        if (state.isDualLink()) {
            dualLinkPanel.setTxOnlineValue(state.getDualTxOnlineValue());
            dualLinkPanel.setRxOnlineValue(state.getDualRxOnlineValue());
            dualLinkPanel.setTxLockContent(state.getDualTxLockComponent());
            dualLinkPanel.setRxLockContent(state.getDualRxLockComponent());
            // The dual panel gets no Rx source lock content, so that field's content is kept
            // hidden.
            dualLinkPanel.setRxSourceVisible(false);
        }
    }

    private void updateLabels() {
        primaryLabel = state.getLinkName(0);
        secondaryLabel = state.getLinkName(1);
    }

    private void updateControls() {
        // The group is enabled only when the model is both available and supports protection, so
        // an unavailable model leaves the link panels disabled even when protection is supported.
        controlGroup.setGroupEnabled(state.isAvailable() && state.isProtectionSupported());
        unavailableLabel.setVisible(!state.isProtectionSupported());
        dualLinkPanel.setVisible(state.isDualLink());
    }

    public void setEnabled(boolean enabled) {
        assert EdtRunnable.isOnEdt();
        // Passes the flag to the group's setGroupVisible rather than setGroupEnabled, so this
        // panel's enabled flag drives whether the link panels show.
        controlGroup.setGroupVisible(enabled);
        super.setEnabled(enabled);
    }

    private void layoutComponents() {
        controlGroup.add(singleLinkPanel);
        controlGroup.add(dualLinkPanel);
        // Starts disabled until the first update decides from the model.
        controlGroup.setGroupEnabled(false);

        setLayout(new GridBagLayout());
        Fonts.setTitledBorder(singleLinkPanel, "Protected Link");
        Fonts.setTitledBorder(dualLinkPanel, "Dual Protected Link");
        unavailableLabel.setIcon(IconLoader.loadIcon(this,
                "information24.gif"));
        unavailableLabel
                .setText("Protection controls are unavailable.  Some fields have been disabled.");
        unavailableLabel.setVisible(false);
        // Anchor 18 is GridBagConstraints.NORTHWEST and fill 0 is NONE; the notice spans four
        // columns with 12 pixels below it.
        add(unavailableLabel, new GridBagConstraints(0, 0, 4, 1, 0.0, 0.0, 18,
                0, new Insets(0, 0, 12, 0), 0, 0));

        // Fill 2 is HORIZONTAL, so each link panel stretches to the column width.
        add(singleLinkPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 18,
                2, new Insets(0, 0, 0, 0), 0, 0));
        add(dualLinkPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 18, 2,
                new Insets(12, 0, 0, 0), 0, 0));
        // The spacer holds all the weight, so extra height goes to row 3 and keeps the link panels
        // at the top.
        add(new Spacer(), new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0, 18, 1,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Holds the controls for one link; dual picks the mnemonic set and hides the Tx online row,
     * and showLabels decides whether the online value row is added at all.
     */
    private final class LinkPanel extends DisableablePanel {

        private final JLabel txLabel = new JLabel();
        private final JLabel rxLabel = new JLabel();
        private final JTextField txOnlineField = new JTextField();
        private final JTextField rxOnlineField = new JTextField();
        private final LabeledField txLock = new LabeledField(
                "<html>Tx Online<br>Lock:</html>");
        private final LabeledField rxLock = new LabeledField(
                "<html>Rx Online<br>Lock:</html>");
        private final LabeledField rxSource = new LabeledField(
                "<html>Rx Source<br>Lock:</html>");
        private final DisableablePanel centerPanel = new DisableablePanel(new BorderLayout());
        
        private final boolean dual;
        private final boolean showLabels;
        
        public LinkPanel(boolean dual, boolean showLabels) {
            this.dual = dual;
            this.showLabels = showLabels;
            setupFields();
        }

        /**
         * The value must be non-null, since toString is called on it directly.
         */
        public void setTxOnlineValue(Object value) {
            txOnlineField.setText(value.toString());
        }

        public void setRxOnlineValue(Object value) {
            rxOnlineField.setText(value.toString());
        }

        public void setTxLockContent(Component content) {
            txLock.setContent(content);
        }

        public void setRxLockContent(Component content) {
            rxLock.setContent(content);
        }

        public void setRxSourceContent(Component content) {
            rxSource.setContent(content);
        }

        public void setRxSourceVisible(boolean value) {
            rxSource.setContentVisible(value);
        }

        
        /**
         * removeAll keeps at most one child in the center, and revalidate and repaint are needed
         * because the panel may already be on screen when the content changes.
         */
        public void setCenterComponent(JComponent content) {
            centerPanel.removeAll();
            centerPanel.add(content, BorderLayout.CENTER);
            centerPanel.revalidate();
            centerPanel.repaint();
        }
        
        private void setupFields() {
            txLabel.setText("Tx Online:");
            rxLabel.setText("Rx Online:");
            txOnlineField.setEditable(false);
            rxOnlineField.setEditable(false);
            txOnlineField.setName("TxOnlineTextField");
            rxOnlineField.setName("RxOnlineTextField");
            txOnlineField.setForeground(
                    ThemeColors.getColor("LiveDataValues"));
            rxOnlineField.setForeground(
                    ThemeColors.getColor("LiveDataValues"));
            txOnlineField.setColumns(12);
            rxOnlineField.setColumns(12);
            txLock.getContentPanel().setName("txLockComponent");
            rxLock.getContentPanel().setName("rxLockComponent");
            rxSource.getContentPanel().setName("rxSourceComponent");
            
            // The two mnemonic sets share no letters, so the single and dual panels shown together
            // in one ProtectionPanel never compete for the same key.
            if (dual) {
                txLock.setMnemonic('x');
                rxLock.setMnemonic('l');
                rxSource.setMnemonic('u');
            } else {
                txLock.setMnemonic('t');
                rxLock.setMnemonic('r');
                rxSource.setMnemonic('o');
            }

            setLayout(new GridBagLayout());
            // Row 0 holds the center component across all four columns, row 1 the online values,
            // row 2 the Tx and Rx locks, and row 3 the Rx source lock under the Rx columns.
            add(centerPanel, new GridBagConstraints(0, 0, 4, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 0, 12, 0), 0, 0));
            // Without labels, row 1 stays empty and the online fields are never added, though the
            // setters still write text into them.
            if (showLabels) {
                add(txLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 6, 12), 0, 0));
                add(txOnlineField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 6, 24), 0, 0));
                add(rxLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 6, 12), 0, 0));
                add(rxOnlineField, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 6, 24), 0, 0));
            }
            add(txLock.getLabelComponent(), new GridBagConstraints(0, 2, 1, 1,
                    0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
            add(txLock.getContentPanel(), new GridBagConstraints(1, 2, 1, 1, 0.0,
                    0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 24), 0, 0));
            add(rxLock.getLabelComponent(), new GridBagConstraints(2, 2, 1, 1,
                    0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
            add(rxLock.getContentPanel(), new GridBagConstraints(3, 2, 1, 1, 0.0,
                    0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));
            add(rxSource.getLabelComponent(), new GridBagConstraints(2, 3, 1, 1,
                    0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(6, 0, 0, 12), 0, 0));
            add(rxSource.getContentPanel(), new GridBagConstraints(3, 3, 1, 1, 0.0,
                    0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(6, 0, 0, 0), 0, 0));
            // The spacer in a far cell takes all the weight, keeping the real rows packed at the
            // top left.
            add(new Spacer(), new GridBagConstraints(99, 99, 1, 1, 1.0, 1.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
            // The dual panel passes its Tx lock content to setExcludedEnabled with false and hides
            // its Tx online label and field, leaving the Rx online value as its only visible
            // online data.
            if (dual) {
                setExcludedEnabled(txLock.getContentPanel(), false);
                txLabel.setVisible(false);
                txOnlineField.setVisible(false);
            }
        }
    }
}
