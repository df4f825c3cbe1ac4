/*
 * Main application window. Its content pane holds an optional toolbar at the top and a content
 * panel, whose center shows one swappable component and whose bottom holds an optional footer. The
 * title is rebuilt from a unit subtitle and breadcrumb topics each time either changes. Progress
 * events drive a GlassPane overlay installed over the frame, and openPage hands the frame to a
 * ProtectionView once and starts it.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public final class MainFrame extends JFrame implements HelpWindowListener, Progressive, Closeable {

    private final JPanel contentPanel = new JPanel(new BorderLayout());
    /**
     * Supplies the glass pane component. Its bottom inset follows the footer height, and
     * updateProgress drives its progress state.
     */
    private final GlassPane glassController;
    /**
     * The component in contentPanel's center, or null when none is shown; showHelpTopics and
     * showHelp keep this in step with the panel.
     */
    private Component centerComponent = null;
    private String subtitle = null;
    private String[] breadcrumbs = new String[] {};
    private ProtectionView navigator = null;
      
    public MainFrame() {
        super();
        updateTitle();
        setName("MainFrame");
        // Swing's DO_NOTHING_ON_CLOSE makes the frame ignore close requests by itself, leaving
        // closing to a WindowListener or an explicit dispose.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setSize(796, 596);
        setIconImage(IconLoader.loadIcon(this, "wmt_icon.gif").getImage());
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        glassController = new GlassPane();
        setGlassPane(glassController.getComponent());
    }
      
    public void openPage(Page page) {
        // Only one page may be opened per frame: the assert rejects a second call, and the view is
        // started right after creation.
        assert(navigator == null);
        navigator = new ProtectionView(this, page);
        navigator.start();
    }
      
    public void addToolBar(JToolBar toolBar) {
        assert(toolBar != null);
        getContentPane().add(toolBar, BorderLayout.NORTH);
    }
       
    public void addFooter(Component component) {
        assert(component != null);
        contentPanel.add(component, BorderLayout.SOUTH);
        // The footer's preferred height is read once here, so later changes to it do not update
        // the glass inset.
        glassController.setInsets(new Insets(0, 0, (int)component.getPreferredSize().getHeight(), 0));
    }
    
    public void showHelpTopics(Component component, String[] topics) {
        assert(component != null);
        // The center is swapped only when a different component arrives, and validate re-lays out
        // the panel after the remove and add. Topics still replace the breadcrumbs and refresh the
        // title when the component is unchanged.
        if (component != centerComponent) {
            if (centerComponent != null) {
                contentPanel.remove(centerComponent);
            }
            contentPanel.add(component, BorderLayout.CENTER);
            contentPanel.validate();
            requestFocus();
            centerComponent = component;
        }
        assert(topics != null);
        breadcrumbs = topics;
        updateTitle();
    }

    public void showHelp(Component source) {
        assert(source != null);
        
        // We don't do anything if the help source is not the panel that we show
        if (centerComponent != null && source == centerComponent) {
            contentPanel.remove(centerComponent);
            contentPanel.validate();
            centerComponent = null;
        }
    }
    
    public void hideWindow(Window source) {
        assert(source != null);
        source.setVisible(true);
        if (source instanceof Frame) {
            ((Frame)source).setState(NORMAL);
        }
    }
    
    public void showWindow(Window source) {
        assert(source != null);
        source.setVisible(false);
    }
    
    public void updateProgress(ProgressEvent event) {
        // Event types other than -1, 0, 1 and 2 match no case and are ignored.
        switch (event.getEventType()) {
        case -1:
            // A load that failed ends here: the progress goes, so the window takes input again
            glassController.setIndeterminate(true);
            glassController.setProgressVisible(false);
            break;
        case 0:
            // Set the current progress indicators, and show them
            glassController.setProgressVisible(true);
            glassController.setProgress(0);
            break;
        case 1:
            // Update progress display
            glassController.setProgress(event.getProgress());
            break;
        case 2:
            // Complete the progress display and hide it
            glassController.setProgress(100);
            glassController.setProgressVisible(false);
            break;
        }
    }

    public void setUnitName(String subtitle) {
        assert(subtitle != null);
        this.subtitle = subtitle;
        updateTitle();
    }
    
    /**
     * Returns the first JFrame among all of the application's frames, which need not be a
     * MainFrame, or null when there is none.
     */
    public static JFrame findMainFrame() {
        for (int i = 0; i < MainFrame.getFrames().length; ++i) {
            Frame frame = MainFrame.getFrames()[i];
            if (frame instanceof JFrame) {
                return (JFrame)frame;
            }
        }
        return null;
    }
    
    /**
     * Example: subtitle "U1" with breadcrumbs {"A", "B"} gives "U1  -  ", then the fixed text,
     * then " > A > B". With no subtitle and no breadcrumbs, as when the constructor calls this,
     * the title is the fixed text alone.
     */
    private void updateTitle() {
        StringBuffer buffer = new StringBuffer();
        if (subtitle != null) {
            buffer.append(subtitle);
            buffer.append("  -  ");
        }
        buffer.append("Eclipse Portal");
        for (int i = 0; i < breadcrumbs.length; ++i) {
            buffer.append(" > ");
            buffer.append(breadcrumbs[i]);
        }
        setTitle(buffer.toString());
    }
}
