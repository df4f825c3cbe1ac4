package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Software management screen: the table of modules with their software state and progress, and
 * the action panel that chooses the pack and the action and starts or stops it.
 */
public class SoftwareLoadView extends ConfigurablePanel {
    private static final PropertyKey loadKey = new PropertyKey(CertificateKeys.FUSION, BindingTypes.DEFAULT);
    private static final Object[] downgradeOptions = new Object[]{"Downgrade", "Cancel"};

    private final Controller controller = new Controller();
    private final ColumnTable packTable = new ColumnTable();
    private final JFileChooser fileChooser = FileUtils.createFileChooser("swpack");
    private final JTextArea messages = new JTextArea();
    private final SoftwareActionPanel actionPanel;
    private SoftwareLoadPanel model;

    /**
     * The frame is not kept: the dialogs this screen opens take the screen as their parent.
     */
    public SoftwareLoadView(Frame frame) {
        setLayout(new BorderLayout(0, 12));
        messages.setEditable(false);
        messages.setFont(Fonts.getInfoFont());
        messages.setOpaque(false);
        actionPanel = new SoftwareActionPanel(this);
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(new JScrollPane(packTable), BorderLayout.CENTER);
        add(messages, BorderLayout.NORTH);
        add(actionPanel, BorderLayout.SOUTH);
    }

    static Controller getController(SoftwareLoadView view) {
        return view.controller;
    }

    static JTable getPackTable(SoftwareLoadView view) {
        return view.packTable;
    }

    static JFileChooser getFileChooser(SoftwareLoadView view) {
        return view.fileChooser;
    }

    /**
     * Index 0 confirms a downgrade; index 1 is the default answer.
     */
    static Object[] getDowngradeOptions() {
        return downgradeOptions;
    }

    public PropertyKey[] getItems() {
        return new PropertyKey[]{loadKey};
    }

    /**
     * The table shows the model's own table and selection; each column takes the editor the model
     * gives it as renderer and editor; the module's place, its state and its progress are rendered
     * as such.
     */
    public void bind(BindingMap map) {
        model = (SoftwareLoadPanel) map.get(loadKey);
        packTable.setModel(model.getTableModel());
        packTable.setSelectionModel(model.getSelectionModel());
        packTable.setColumnRenderer(1, new DataHelper());
        packTable.setColumnRenderer(5, new RenderableValueRenderer());
        packTable.setColumnRenderer(6, new PercentageCellRenderer(100));
        for (int i = 0; i < model.getTableModel().getColumnCount(); i++) {
            CellEditor editor = model.getColumn(i);
            if (editor instanceof TableCellRenderer)
                packTable.setColumnRenderer(i, (TableCellRenderer) editor);
            if (editor instanceof TableCellEditor)
                packTable.getColumnModel().getColumn(i).setCellEditor((TableCellEditor) editor);
        }
        applyBindings(map);
    }

    public void onChange(Event source, NamedValueEvent change) {
        update(model.getVersionNames());
    }

    /**
     * Rows are rebuilt from the model's modules, all ticked, each time the screen is shown; a tick
     * still being edited is dropped with them.
     */
    public void onRefresh() {
        if (packTable.isEditing())
            packTable.getCellEditor().cancelCellEditing();
        model.refresh();
        update(model.getVersionNames());
    }

    private void update(String[] lines) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.length; i++)
            text.append(lines[i]).append('\n');
        messages.setText(text.toString().trim());
        messages.setVisible(lines.length > 0);
        actionPanel.refresh();
    }

    /**
     * What SoftwareActionPanel drives: the mode, the pack and the start and stop of the bound
     * model.
     */
    class Controller {
        void start() {
            model.markLoading();
            model.startLoad();
        }

        void stop() {
            model.stopLoad();
        }

        void setAction(ActivationMode mode) {
            model.setLoadState(mode);
        }

        void setPackFile(File file) {
            model.loadFile(file);
        }

        File getPackFile() {
            return model.getSelectedFile();
        }

        VersionNumber getCurrentVersion() {
            return model.getSelectedSoftware();
        }

        String getPackVersionText() {
            return model.getSelectionName();
        }

        boolean isPackValid() {
            return model.hasSelection();
        }

        boolean canStart() {
            return model.canApplyLoad();
        }

        boolean canStop() {
            return model.canInstall();
        }

        /**
         * The action and the pack can be changed while no load runs and some module can take one.
         */
        boolean isEditable() {
            return model.canRollBack();
        }
    }
}
