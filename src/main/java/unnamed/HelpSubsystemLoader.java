package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.prefs.Preferences;

import javax.swing.JFrame;

import wmt.common.app.HelpSubsystem;

/**
 * Loads the help subsystem in a separate class loader that contains jh.jar
 * from the JRE's lib/ext directory and a temporary copy of reflection.jar.
 * Falls back to a disabled help subsystem when help is not installed or
 * cannot be loaded.
 */

public class HelpSubsystemLoader {
    private static final String HELP_JAR_PATH = File.separator + "lib" + File.separator + "ext" + File.separator + "jh.jar";

    private final String helpClassName = "wmt.reflection.WorkingHelpSubsystem";

    /**
     * Built eagerly at class initialization; helpSubsystem is always set, either to the loaded
     * subsystem or to the disabled one.
     */
    private static HelpSubsystemLoader INSTANCE = new HelpSubsystemLoader();

    private HelpSubsystem helpSubsystem;
    private String installDirectory;
    private String jrePath;

    private HelpSubsystemLoader() {
        initialize();
    }

    /**
     * Static accessor method.
     *
     * @return The help subsystem.
     */
    public static HelpSubsystem getHelpSubsystem() {
        return INSTANCE.helpSubsystem;
    }

    private void initialize() {
        // Short-circuit: loading is not attempted unless both preference values are present.
        if (!readInstallLocation() || !tryLoadWorkingHelp())
            helpSubsystem = new DisabledHelpSubsystem(null);
    }

    /**
     * Creates an instance of WorkingHelpSubsystem inside a new classloader.
     *
     * @return True if possible, false otherwise.
     */
    private boolean tryLoadWorkingHelp() {
        // The jar path is jrePath plus lib/ext/jh.jar, for example C:\jre\lib\ext\jh.jar on
        // Windows.
        File helpJar = new File(jrePath + HELP_JAR_PATH);
        try {
            // Copies the bundled jar to a temporary file so that it can be
            // put on the class path of the new loader.
            URL sourceJar = getClass().getClassLoader().getResource("reflection.jar");
            URL[] urls = { helpJar.toURL(), sourceJar == null ? null : copyToTempFile(sourceJar) };
            // The parent is this class's loader, so the loaded class shares the HelpSubsystem
            // interface and the cast below succeeds.
            URLClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());

            Class helpClass = loader.loadClass(helpClassName);
            // The help class must declare a constructor taking (File, JFrame).
            Constructor constructor = helpClass.getDeclaredConstructor(new Class[] { File.class, JFrame.class });

            helpSubsystem = (HelpSubsystem)constructor.newInstance(new Object[] { new File(installDirectory), MainFrame.findMainFrame() });
            return true;
        }
        catch (Exception e) {
            // Any failure, such as a missing jar, class or constructor, falls back to the disabled
            // subsystem.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates a temporary file copying the original resource.
     *
     * @param sourceJar The original resource - jar file.
     * @return A the URL to a temporary file jar file.
     * @throws IOException IOException.
     */
    private URL copyToTempFile(URL sourceJar) throws IOException {
        // The file is named with prefix reflection and suffix .jar.tmp in the default temp
        // directory.
        File sourceFile = File.createTempFile("reflection", ".jar" + ".tmp");
        FileOutputStream out = null;
        InputStream in = null;

        int count = 0;
        byte[] buffer = new byte[8000];

        try {
            in = sourceJar.openStream();
            out = new FileOutputStream(sourceFile);
            // read returns -1 only at end of stream; zero-length reads write nothing.
            while ((count = in.read(buffer)) >= 0)
                out.write(buffer, 0, count);
        }
        finally {
            if (in != null)
                in.close();
            if (out != null) {
                out.close();
                // Deletion at exit is registered only when the output file was opened.
                sourceFile.deleteOnExit();
            }
        }

        return sourceFile.toURL();
    }

    /**
     * Reads the install directory and the JRE path from the system
     * preferences.
     *
     * @return true if both pieces of information are found, false otherwise.
     */
    private boolean readInstallLocation() {
        installDirectory = readRegistryValue("InstallDirectory");
        if (installDirectory == null) {
            return false;
        }
        installDirectory = stripQuotes(installDirectory);

        jrePath = readRegistryValue("JRE");
        if (jrePath == null) {
            return false;
        }
        jrePath = stripQuotes(jrePath);

        return true;
    }

    /**
     * Strips the quotes from the given path.
     * 
     * @param nonStrippedPath The raw path to be stripped.
     * @return The stripped path.
     */
    private String stripQuotes(String nonStrippedPath) {
        String strippedPath = nonStrippedPath;
        if (nonStrippedPath.startsWith("\"")) {
            // "\"C:\\Help\"" becomes C:\Help; a leading quote is removed even without a closing
            // one.
            strippedPath = nonStrippedPath.substring(1, nonStrippedPath.length());
            if (strippedPath.endsWith("\"")) {
                strippedPath = strippedPath.substring(0, strippedPath.length() - 1);
            }
        }
        return new File(strippedPath).getPath();
    }

    private String readRegistryValue(String key) {
        // Read from the system preferences root; the sentinel default turns a missing key into
        // null.
        String value = Preferences.systemRoot().node("/com/stratexnet/help").get(key, "HELP_NOT_INSTALLED");
        if (value.equals("HELP_NOT_INSTALLED")) {
            return null;
        }
        return value;
    }

}
