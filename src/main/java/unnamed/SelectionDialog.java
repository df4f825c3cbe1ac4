/*
 * Dialog that lists items in a single-selection list and lets the user confirm one with the Select
 * button or a double-click, or cancel. setItems fills the list, optionally sorted, and
 * setSelection preselects a value. show scrolls any preselected row into view before displaying.
 * After the dialog closes, getSelection returns the confirmed item, or null after Cancel or if
 * nothing was confirmed.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class SelectionDialog extends Dialog implements ActionListener {

    /**
     * Holds the confirmed item. It changes only in confirmSelection and on Cancel, so preselecting
     * a row with setSelection does not set it.
     */
    private Object selection = null;

    public JPanel mainPanel = new JPanel();

    public GridBagLayout mainLayout = new GridBagLayout();

    public JButton selectButton = new JButton();

    public JScrollPane listScroll = new JScrollPane();

    public JList list = new JList();

    public JButton cancelButton = new JButton();

    public JPanel buttonPanel = new JPanel();

    public FlowLayout buttonLayout = new FlowLayout();

    public SelectionDialog(JFrame frame, String title) {

        super(frame, title, true);

        setSize(300, 380);

        setLocationRelativeTo(frame);

        buildUi();
    }

    public void setItems(Object[] items, boolean sort) {
        // When sorting, the items are copied into a new list and sorted by natural order. Every
        // item must therefore be comparable with the others, or Collections.sort throws. The
        // caller's array keeps its original order.
        if (sort) {
            ArrayList temp = new ArrayList();

            for (int i = 0; i < items.length; i++) {
                temp.add(i, items[i]);
            }

            List sortedList = Collections.synchronizedList(temp);
            Collections.sort(sortedList);

            list.setListData(sortedList.toArray());
        }
        else {
            list.setListData(items);
        }
    }

    public Object getSelection() {
        return selection;
    }

    public void setSelection(Object s) {
        // Passing true asks the list to scroll so the selected value is visible. The confirmed
        // selection field stays untouched until the user confirms.
        list.setSelectedValue(s, true);
    }

    public void show() {

        // A row preselected before the dialog was shown is scrolled into view just before display.
        if (list.getSelectedIndex() != -1) {
            list.ensureIndexIsVisible(list.getSelectedIndex());
            repaint();
        }
        super.show();
    }

    private void buildUi() {

        mainPanel.setLayout(mainLayout);

        selectButton.setMnemonic('S');
        selectButton.setText("Select");
        selectButton.addActionListener(this);
        selectButton.setName("SelectButton");

        mainPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        cancelButton.setMnemonic('N');
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(this);
        cancelButton.setName("CancelButton");

        buttonPanel.setLayout(buttonLayout);
        buttonLayout.setAlignment(FlowLayout.RIGHT);
        // Single selection guarantees that getSelectedValue in confirmSelection refers to the one
        // highlighted row.
        list.getSelectionModel().setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);

        list.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent mouseEvent) {
                // A press with a click count above one is treated as a double-click and confirms
                // the row. The first click of the pair has already selected it.
                if (mouseEvent.getClickCount() > 1) {
                    SelectionDialog.this.confirmSelection();
                }
            }
        });

        getContentPane().add(mainPanel, BorderLayout.CENTER);

        mainPanel.add(listScroll, new GridBagConstraints(0, 0, 2, 1, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 17, 0), 0, 0));

        mainPanel.add(buttonPanel, new GridBagConstraints(0, 1, 1, 1, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
                        0, 0, 0, 0), 0, 0));

        buttonPanel.add(selectButton, null);
        buttonPanel.add(cancelButton, null);

        listScroll.getViewport().add(list, null);
    }

    // ActionListener implementation

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == selectButton) {
            confirmSelection();
        }
        else if (e.getSource() == cancelButton) {
            // Cancel clears any earlier confirmed value, so callers see null after the dialog
            // closes.
            selection = null;
            closeDialog();
        }

    }

    private void confirmSelection() {
        // With no row selected this stores null and the dialog stays open, so pressing Select on
        // an empty selection has no visible effect.
        selection = list.getSelectedValue();

        if (selection != null) {
            closeDialog();
        }
    }
}
