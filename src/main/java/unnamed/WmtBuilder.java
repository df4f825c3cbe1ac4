package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import wmt.common.app.CommandLineArgumentAcceptor;

/**
 * Starts the program: it shows the start-up dialog, finds the terminal's address, connects, starts
 * the session and opens the main window on the terminal the session reads.
 * <p>
 * The address comes from the command line, else from the address File > New hands over, else the
 * user is asked for it. A subclass connects (connectTerminal), starts the session (start3) and
 * gives the model factory (createModel).
 */
public abstract class WmtBuilder implements Page {

    protected IpAddress ipAddress;
    protected Access loginUser;
    protected byte[] loginPassword;

    private MainFrame frame;
    private StartupDialog splash;
    private final ProgressView progress = new ProgressView();
    private SessionManager sessionManager;
    private boolean idu;

    public abstract boolean connectTerminal();

    public abstract void start3();

    public abstract ModelFactory createModel();

    public abstract String connectionFailureMessage();

    public void launch(String[] arguments) {
        addArguments(arguments);
        launch();
    }

    /**
     * Takes the "name=value" arguments as command line options; others are ignored.
     */
    public void addArguments(String[] arguments) {
        for (int i = 0; i < arguments.length; i++) {
            int separator = arguments[i].indexOf('=');
            if (separator > 0 && this instanceof CommandLineArgumentAcceptor) {
                ((CommandLineArgumentAcceptor) this).addCommandLineArgument(
                        arguments[i].substring(0, separator), arguments[i].substring(separator + 1));
            }
        }
    }

    public void launch() {
        onSwing(new Runnable() {
            public void run() {
                frame = new MainFrame();
                splash = new StartupDialog(frame);
                splash.showContent(progress, progress);
                splash.setVisible(true);
            }
        });
        if (ipAddress == null) {
            ipAddress = PortalLauncher.readTempData();
        }
        if (ipAddress == null) {
            identifyTerminal();
        }
        if (ipAddress == null) {
            abort();
            return;
        }
        startUp();
    }

    /**
     * Asks for the address until a valid one is given; cancelling leaves it unset.
     */
    private void identifyTerminal() {
        final String[] answer = new String[1];
        do {
            onSwing(new Runnable() {
                public void run() {
                    answer[0] = JOptionPane.showInputDialog(splash, "IP address of the terminal:",
                            ConfigSection.identifyTerminal.toString(), JOptionPane.QUESTION_MESSAGE);
                }
            });
        } while (answer[0] != null && !IpAddress.isValid(answer[0].trim()));
        if (answer[0] != null) {
            equals(answer[0].trim());
        }
    }

    public void startUp() {
        finishStartUp();
    }

    public void finishStartUp() {
        if (!connectTerminal()) {
            abort();
            return;
        }
        AppPreferences.setSharedValue(getIpAddress().toString());
        setProgress(1, 60, "Reading the terminal...");
        start3();
    }

    /**
     * Type 0 shows activity of unknown length, type 1 the percentage done.
     */
    public void setProgress(final int type, final int percent, final String message) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                progress.show(type, percent, message);
            }
        });
    }

    public void showError(final String message) {
        onSwing(new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(splash, message, "Eclipse Portal", JOptionPane.ERROR_MESSAGE);
            }
        });
    }

    public String getNoResponseMessage() {
        return connectionFailureMessage();
    }

    public IpAddress getIpAddress() {
        return ipAddress;
    }

    public IpAddress getHost() {
        return ipAddress;
    }

    public StartupDialog getSplashWindow() {
        return splash;
    }

    public SessionManager getSessionManager() {
        if (sessionManager == null) {
            sessionManager = new SessionManager(createModel());
        }
        return sessionManager;
    }

    /**
     * Builds the parts of the terminal's type and opens the main window with its menus and
     * toolbar. IDU terminals get the main menu, the others the menu with layout and protection.
     */
    public void showTerminal(final TerminalType terminal) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                setProgress(1, 90, "Opening " + terminal.getDescription() + "...");
                getSessionManager().open(terminal);
                frame.setUnitName(getIpAddress().toString());
                idu = terminal.isIdu();
                MenuBuilder menus = new MenuBuilder();
                menus.setListener(terminal.isIdu() ? (MenuContributor) new MainMenuBuilder(true, true)
                        : new MenuBuilder2(true));
                menus.installMenuBar(frame);
                frame.addToolBar(new StandardToolBar(Navigator.getInstance()));
                frame.openPage(WmtBuilder.this);
                addNewSessionItems(menus, terminal.isIdu());
            }
        });
    }

    /**
     * File > New Portal starts the program again on another terminal: an address the user types,
     * a recent address, or on IDU terminals the partner unit the unit protection names.
     */
    private void addNewSessionItems(MenuBuilder menus, boolean idu) {
        menus.onParamChanged("Other Terminal...", LaunchMode.newLaunch, new ParameterKind() {
            public void invoke(Object parameter) {
                String answer = JOptionPane.showInputDialog(frame, "IP address of the terminal:",
                        ConfigSection.identifyTerminal.toString(), JOptionPane.QUESTION_MESSAGE);
                if (answer != null && IpAddress.isValid(answer.trim())) {
                    PortalLauncher.launchFor(IpAddress.parse(answer.trim()));
                }
            }
        }, null);
        ParameterKind recent = new ParameterKind() {
            public void invoke(Object address) {
                PortalLauncher.launchWithFallback((String) address);
            }
        };
        for (Iterator i = AppPreferences.uniqueValues(); i.hasNext();) {
            String address = (String) i.next();
            menus.onParamChanged(address, LaunchMode.recentLaunch, recent, address);
        }
        if (idu) {
            new LazyBinding(getModel()).addListener(menus);
        }
    }

    /**
     * The start-up failed: the windows close and the program ends.
     */
    public void abort() {
        onSwing(new Runnable() {
            public void run() {
                splash.dispose();
                frame.dispose();
            }
        });
        System.exit(1);
    }

    // Page

    public ModelView getModel() {
        return getSessionManager();
    }

    public ActionLoader createScreens(MainFrame frame, ActionListener listener) {
        return new ScreenRegistry(frame, getSessionManager(), getSessionManager(), listener);
    }

    public DialogContent getStartup() {
        return splash;
    }

    public Access getLoginUser() {
        return loginUser;
    }

    public byte[] getLoginPassword() {
        return loginPassword;
    }

    public void onStarted(boolean administrator) {
        if (administrator) {
            MenuBuilder menus = new MenuBuilder();
            menus.setListener(new ConfigSecurityWriter());
            menus.installMenuBar(frame);
            addNewSessionItems(menus, idu);
        }
        splash.dispose();
        frame.setVisible(true);
    }

    public void close() {
        frame.dispose();
        System.exit(0);
    }

    private static void onSwing(Runnable task) {
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(task);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause().toString());
        }
    }

    /**
     * The start-up dialog's progress view.
     */
    private static class ProgressView extends JPanel implements ContentCallback {

        private final JLabel message = new JLabel(" ");
        private final JProgressBar bar = new JProgressBar(0, 100);

        ProgressView() {
            super(new BorderLayout(0, 6));
            setName("startupProgress");
            setBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12));
            add(message, BorderLayout.NORTH);
            add(bar, BorderLayout.CENTER);
        }

        void show(int type, int percent, String text) {
            message.setText(text);
            bar.setIndeterminate(type == 0);
            bar.setValue(percent);
        }

        public void attach(JRootPane rootPane) {
            // nothing to set up
        }

        public void detach() {
            // the progress cannot be left
        }
    }
}
