/*
 * Swing panel that shows a plug-in's detected layout in a table, with a state icon column and two
 * buttons that act on the plug-in. The constructor builds the components and the icon legend, and
 * bind must supply the ConfigurableView2 before any change event arrives. Each change event sets
 * the controls' enabled state from the plug-in's readiness. When the event is the plug-in itself,
 * it also refreshes the table's model, renderers, selection model and button states. A
 * ValidityGroup holds the controls so they are enabled together, and their visibility follows the
 * flag given to setWaitCursor.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public final class PluginLayoutPanel extends ConfigurablePanel {
  private ConfigurableView2 selectedPlugin = null;

  /**
   * Holds the two labels, the table, the scroll pane and both buttons, and is the target of the
   * group enable, group visibility and per-button updates.
   */
  private final ValidityGroup buttonState = new ValidityGroup();

  private ColumnTable layoutTable = new ColumnTable();
  private JScrollPane scrollPane = new JScrollPane();

  /**
   * Built in initStateLegend after initComponents. It maps the state strings "Yes", "No", "-" and
   * "?" to an icon and tooltip each, and is the renderer for column 1.
   */
  private IconTableCellRenderer2 stateLegend;
  private final TableCellRenderer detectedRenderer = new RenderableValueRenderer();
  private final PortTableBinder layoutEditor = new PortTableBinder();

  private final JButton useDetectedButton = new JButton();
  private final JButton useDetectedForAllButton = new JButton();
  private final JPanel buttonPanel = new JPanel();
  private final JLabel layoutLabel = new JLabel();
  private final JLabel noteLabel = new JLabel();

  private final TableCellRenderer nameRenderer = new DataHelper();

  /**
   * The only key this panel asks for; getItems returns it so that the binding map carries the
   * plug-in under it.
   */
  private final PropertyKey pluginProperty = new PropertyKey(
      CertificateKeys.SERIALIZER, BindingTypes.VIEW);

  public PluginLayoutPanel() {
    initComponents();
    initStateLegend();
  }


  public PropertyKey[] getItems() {
    return new PropertyKey[]{ pluginProperty };
  }

  public void bind(BindingMap properties) {
    // The map must hold a ConfigurableView2 under pluginProperty. Another type fails the cast, and
    // null is rejected by setPlugin. The plug-in is set before applyBindings runs.
    setPlugin((ConfigurableView2) properties.get(pluginProperty));
    applyBindings(properties);
  }

  private void initStateLegend() {
    stateLegend = new IconTableCellRenderer2();
    stateLegend.putIcon("Yes",
        IconLoader.loadIcon(this, "tick32.gif"),
        "No problem with this plug-in.");
    stateLegend.putIcon("No", IconLoader.loadIcon(this, "cross32.gif"),
        "There is a problem with this plug-in.");
    stateLegend.putIcon("-", IconLoader.loadIcon(this, "dash32.gif"),
        "Checking plug-in ...");
    stateLegend.putIcon("?",
        IconLoader.loadIcon(this, "unknown32.gif"), "Plug-in state is unknown.");
  }

  private void setPlugin(ConfigurableView2 plugIn) {
    Preconditions.checkNotNull(plugIn);
    this.selectedPlugin = plugIn;
  }

  public void onUpdate() {
    // Stops any edit in progress so that a value typed into a cell reaches the model before the
    // superclass update runs.
    TableCellEditor editor = layoutTable.getCellEditor();
    if (editor != null)
      editor.stopCellEditing();

    super.onUpdate();
  }

  public void onChange(Event event, NamedValueEvent change) {
    updateEnabled();

    // Identity test: only events that are the selected plug-in object rebuild the table, while
    // other events only update the enabled state.
    if (event == selectedPlugin)
      refreshLayout();
  }

  // Private methods.................................................

  private void refreshLayout() {
    // While the plug-in is not ready, nothing in the table or the buttons changes, but column 5 is
    // still hidden below.
    if (selectedPlugin.isReady()) {
      // Compares models by identity, so the renderers, column layouts and editor binding are
      // applied once for each new model rather than on every change, and always after the model is
      // installed.
      if (layoutTable.getModel() != selectedPlugin.getTableModel()) {
        layoutTable.setModel(selectedPlugin.getTableModel());
        layoutEditor.bind(selectedPlugin, layoutTable);
        layoutTable.setColumnRenderer(0, nameRenderer);
        layoutTable.setColumnRenderer(1, stateLegend);
        layoutTable.setColumnRenderer(2, detectedRenderer);
        layoutTable.setColumnLayout(0, 0, 5, true);
        layoutTable.setColumnLayout(1, 0, 10, true);
        layoutTable.setColumnLayout(2, 120, 5, true);
      }

      // Shares the plug-in's selection model, so the table and the plug-in use the same selection
      // object.
      if (layoutTable.getSelectionModel() != selectedPlugin
          .getSelectionModel())
       layoutTable.setSelectionModel(selectedPlugin.getSelectionModel());

      // Use Detected is enabled by isDirty and Use Detected For All by isValid, and the note is
      // shown while isEnabled is true.
      buttonState.updateComponent(useDetectedButton, selectedPlugin.isDirty());
      buttonState.updateComponent(useDetectedForAllButton,
          selectedPlugin.isValid());
      noteLabel.setVisible(selectedPlugin.isEnabled());
    }
    layoutTable.setColumnVisible(5, false);
  }

  private void updateEnabled() {
    // selectedPlugin must already be set. A change arriving before bind throws
    // NullPointerException here.
    boolean state = selectedPlugin.isReady();
    buttonState.setGroupEnabled(state);
  }

  public void setWaitCursor(boolean state) {
    super.setWaitCursor(state);
    buttonState.setGroupVisible(state);
  }

  // Methods dealing with components.....................................

  private void initComponents() {
    ValidityGroup visibility = buttonState;
    visibility.add(layoutLabel);
    visibility.add(noteLabel);
    visibility.add(layoutTable);
    visibility.add(scrollPane);
    visibility.add(useDetectedButton);
    visibility.add(useDetectedForAllButton);

    // Everything starts disabled and both buttons start off until a change event reports that the
    // plug-in is ready.
    buttonState.setGroupEnabled(false);
    buttonState.updateComponent(useDetectedButton, false);
    buttonState.updateComponent(useDetectedForAllButton, false);

    layoutTable.setFocusable(true);

    // One listener serves both buttons, and handleButton tells them apart by event source.
    ActionListener l = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        handleAction(PluginLayoutPanel.this, e);
      }
    };

    layoutLabel.setText("Detected terminal layout:");
    layoutLabel.setDisplayedMnemonic('L');
    layoutLabel.setLabelFor(layoutTable);

    noteLabel.setText("Checking may take up to two minutes to complete.");
    noteLabel.setFont(Fonts.getNoteFont());
    noteLabel.setIcon(IconLoader.loadIcon(this, "dash32.gif"));

    useDetectedButton.setText("Use Detected");
    useDetectedButton.setMnemonic('U');
    useDetectedButton.setToolTipText("Use detected for selected location");
    useDetectedButton.addActionListener(l);
    useDetectedButton.setName("UseDetectedButton");

    useDetectedForAllButton.setText("Use Detected For All");
    useDetectedForAllButton.setMnemonic('A');
    useDetectedForAllButton.setToolTipText("Use detected for all locations");
    useDetectedForAllButton.addActionListener(l);
    useDetectedForAllButton.setName("UseDetectedForAllButton");

    layoutTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
    layoutTable.getTableHeader().setReorderingAllowed(false);
    layoutTable.setName("PluginLayoutTable");

    scrollPane.getViewport().add(layoutTable);

    // Button row: the note sits at the left, and a spacer in column 1 takes all the horizontal
    // weight, which pushes the two buttons to the right edge.
    buttonPanel.setLayout(new GridBagLayout());
    buttonPanel.add(noteLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0,
            12), 0, 0));
    buttonPanel.add(new Spacer(), new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,
            0, 0, 0), 0, 0));
    buttonPanel.add(useDetectedButton, new GridBagConstraints(2, 0, 1, 1, 0.0,
        0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0,
            0, 6), 0, 0));
    buttonPanel.add(useDetectedForAllButton, new GridBagConstraints(3, 0, 1, 1,
        0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(0, 0, 0, 0), 0, 0));

    setLayout(new GridBagLayout());
    setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    add(layoutLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(0, 0, 0, 0), 0, 0));
    // Only the scroll pane has weight in both directions, so it takes all extra space while the
    // label and the button row keep their preferred height.
    add(scrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
        new Insets(6, 0, 0, 0), 0, 0));
    add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12,
            0, 0, 0), 0, 0));

    // Hidden until refreshLayout shows it for an enabled plug-in.
    noteLabel.setVisible(false);
  }

  /**
   * Use Detected calls revert on the plug-in and Use Detected For All calls save. Events from any
   * other source are ignored.
   */
  private void handleButton(ActionEvent e) {
    if (e.getSource() == useDetectedButton)
      selectedPlugin.revert();
    else if (e.getSource() == useDetectedForAllButton)
      selectedPlugin.save();
  }

  public static void handleAction(PluginLayoutPanel source, ActionEvent e) {
    source.handleButton(e);
  }
}
