package unnamed;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

/**
 * Read-only FTP server for one folder, so the node can fetch the files of a software pack: Apache
 * FtpServer, with one listener on a free port of the address and the anonymous user, whose home is
 * the folder and who may not write.
 */
public class FtpServer {
    private org.apache.ftpserver.FtpServer server;
    private Listener listener;
    private InetAddress address;

    /**
     * Listens on a free port of the address. Returns false when the port cannot be opened.
     */
    public synchronized boolean start(InetAddress address, String name, String rootDir) {
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setServerAddress(address.getHostAddress());
        listenerFactory.setPort(0);
        FtpServerFactory serverFactory = new FtpServerFactory();
        // The listener replaces the factory's "default" one (port 21 on every address). The map is
        // the server's own: it empties it when it stops.
        Map listeners = new HashMap();
        listeners.put(name, listenerFactory.createListener());
        serverFactory.setListeners(listeners);
        BaseUser anonymous = new BaseUser();
        anonymous.setName("anonymous");
        anonymous.setHomeDirectory(rootDir);
        try {
            serverFactory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
            serverFactory.getUserManager().save(anonymous);
            server = serverFactory.createServer();
            server.start();
        } catch (Exception e) {
            return false;
        }
        listener = serverFactory.getListener(name);
        this.address = address;
        return true;
    }

    public synchronized void stop() {
        if (server != null)
            server.stop();
    }

    public synchronized int getPort() {
        return listener.getPort();
    }

    public synchronized InetAddress getAddress() {
        return address;
    }
}
