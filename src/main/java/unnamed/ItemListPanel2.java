/*
 * Shows ElementModel items as cells in one or two columns and ties them to a SelectionGroup.
 * setData swaps in the items, model and filter, then rebuilds every cell through a fresh
 * SettingsEditor that shares this panel's handlers and click listeners. With keyboard navigation
 * on, setData carries the old selection into the new model, and the arrow keys move the selection
 * with wrap-around. Each select call updates the model and then notifies the registered change
 * listeners. In clickable mode, cells that have a header get an InlineEditor for renaming.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

public class ItemListPanel2 extends DisableablePanel {
    private List items;
    private SelectionGroup selectionModel;
    private NodeFilter renderContext;
    private Set changeListeners = new HashSet();
    private final CompositeHandler eventListeners = new CompositeHandler();
    private CompositeMouseListener clickListeners = new CompositeMouseListener();
    private SelectionChangeListener selectionListener;
    private final LayoutOptions options;
    /**
     * When true, rebuild attaches an InlineEditor and a text cursor to each cell header that
     * exists.
     */
    private final boolean clickable;

    public ItemListPanel2(boolean doubleColumn, boolean keyboardNav, LayoutOptions options, boolean clickable) {
        this.options = options;
        this.clickable = clickable;
        eventListeners.addHandler(new DelegatingHandler());
        int columnCount = doubleColumn?2:1;
        ColumnLayout layout = new ColumnLayout(columnCount);
        layout.setGaps(60, 12);
        setLayout(layout);
        setBorder(new EmptyBorder(6, 6, 6, 6));
        setOpaque(true);
        // Focusable so that the key listener below can receive arrow keys.
        setFocusable(true);
        if (keyboardNav) {
            addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    switch (e.getKeyCode()) {
                        case 40: // down
                            selectNext();
                            break;
                        case 38: // up
                            selectPrevious();
                            break;
                        case 37: // left
                        case 39: // right
                            onActivate();
                            break;
                    }
                }
            });
            // Created only with keyboard navigation; when the model's selection changes, it routes
            // the current selection back through select so the change listeners hear of it.
            selectionListener = new SelectionChangeListener() {
                public void selectionChanged() {
                    select((ElementModel)getSelected());
                }
            };
        }
    }

    public void addHandler(Handler handler) {
        eventListeners.addHandler(handler);
    }

    /**
     * items must be non-null because rebuild iterates it at once. The old selection is read before
     * the fields are replaced; it is restored, and the listener attached, only when keyboard
     * navigation created selectionListener.
     */
    public void setData(List items, SelectionGroup selectionModel, NodeFilter renderContext) {
        // remember the previous selection
        Object newSelection = null;
        if (this.selectionModel != null)
            newSelection = this.selectionModel.getSelected();
        this.items = items;
        this.selectionModel = selectionModel;
        this.renderContext = renderContext;
        rebuild();
        if (selectionListener != null && this.selectionModel != null) {
            // restore the previous selection in the new model
            this.selectionModel.select(newSelection);
            this.selectionModel.addListener(selectionListener);
        }
    }

    public void addClickListener(MouseSelectionListener listener) {
        clickListeners.addListener(listener);
    }
    
    /**
     * Needs a model from setData; the selected value is cast to TreeNode2.
     */
    public TreeNode2 getSelected() {
        return (TreeNode2) selectionModel.getSelected();
    }

    public void addChangeListener(SelectionChangeListener changeListener) {
        changeListeners.add(changeListener);
    }

    /**
     * All cells are built before removeAll, so the panel is cleared only once the new cells exist;
     * repaint and revalidate then refresh the layout.
     */
    private void rebuild() {
        List cells = new ArrayList();
        for (Iterator iDu = items.iterator(); iDu.hasNext();) {
            ElementModel d = (ElementModel)iDu.next();
            PartnerView item = createCell(d, selectionModel, renderContext);
            cells.add(item.getView());
            if (clickable) {
                JComponent header = item.getHeader();
                if (header != null) {
                    header.addMouseListener(new InlineEditor(this, d));
                    header.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
                }
            }
        }

        removeAll();
        for (int i = 0; i < cells.size(); i++) {
            add((JComponent) cells.get(i));
        }
        repaint();
        revalidate();
    }

    /**
     * Each item gets its own SettingsEditor, but all of them share this panel's handlers, click
     * listeners, group and filter.
     */
    private PartnerView createCell(final ElementModel idu, final SelectionGroup group, NodeFilter nodeFilter) {
        SettingsEditor settings = new SettingsEditor(eventListeners, clickListeners, group, nodeFilter, options);
        settings.setActiveSetting(idu);
        return settings.getView();
    }

    /**
     * Null clears the selection; with no model this does nothing and no listener is told.
     */
    public void select(ElementModel idu) {
        if (selectionModel != null) {
            selectionModel.select(idu);
            notifyListeners();
        }
    }

    /**
     * Listeners are held in a HashSet, so a listener added twice runs only once and the call order
     * is not defined.
     */
    private void notifyListeners() {
        for (Iterator iNode = changeListeners.iterator(); iNode.hasNext();) {
            SelectionChangeListener l = (SelectionChangeListener) iNode.next();
            l.selectionChanged();
        }
    }

    /**
     * No items, or an index at or past the end, clears the selection, as 5 does with 3 items; a
     * negative index makes items.get throw.
     */
    public void selectIndex(int selIdx) {
        if (items == null || selIdx >= items.size()) {
            clearSelection();
        } else {
            ElementModel model = (ElementModel) items.get(selIdx);
            select(model);
        }
    }

    public void clearSelection() {
        select((ElementModel) null);
    }

    /**
     * Replaces all cells with a single label; the next setData rebuilds them.
     */
    public void showMessage(String text) {
        removeAll();
        JLabel label = new JLabel(text);
        label.setFont(Fonts.getMessageFont());
        add(label);
        repaint();
        revalidate();
    }

    /**
     * Compares by identity with the selected value and returns -1 when nothing in the list is
     * selected.
     */
    private int indexOfSelected() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == getSelected()) return i;
        }
        return -1;
    }

    /**
     * Wraps backwards: with 3 items, 0 goes to 2 and 2 goes to 1; with nothing selected it picks
     * 0, which clears the selection on an empty list.
     */
    private void selectPrevious() {
        int current = indexOfSelected();
        switch (current) {
            case -1:
                selectIndex(0);
                break;
            case 0:
                selectIndex(items.size() - 1);
                break;
            default:
                selectIndex(current - 1);
        }
    }

    private void selectNext() {
        // Wraps around: with 3 items, index 2 gives (2+1)%3 = 0, and no selection gives (-1+1)%3 =
        // 0. An empty list does nothing.
        if (items.isEmpty()) return;
        selectIndex((indexOfSelected() + 1) % items.size());
    }

    private void onActivate() {
    }

    /**
     * Delegates to the model's selectFirst, so setData must have run first.
     */
    public void clearModel() {
        selectionModel.selectFirst();
    }

    /**
     * Returns the value the model holds for the item, cast to ItemView.
     */
    public ItemView findView(TreeNode2 item) {
        return (ItemView) selectionModel.getValue(item);
    }
}
