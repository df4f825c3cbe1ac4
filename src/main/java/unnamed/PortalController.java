/*
 * Declares a portal controller: applying an activation mode, loading a configuration file, version
 * queries, initialize, refresh and stop, and status checks such as busy, valid, running and
 * needs-restart.
 */
package unnamed;

import java.io.File;

public interface PortalController extends DeviceBase {
    public void apply( ActivationMode source ) ;
    public boolean isBusy() ;
    public String getVersionText() ;
    public VersionNumber getVersion() ;
    public void loadFile(File configFile) ;
    public void stop() ;
    public void refresh() ;
    public boolean isLoaded() ;
    public boolean isRunning() ;
    public boolean isValid() ;
    public String[] getErrors() ;
    public boolean isAvailable() ;
    public boolean needsRestart() ;
    public void initialize() ;
    public File getFile() ;
    public boolean isActive() ;
}
