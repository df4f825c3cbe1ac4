package unnamed;

import java.net.InetSocketAddress;

/**
 * Where and how the node fetches a software pack: the server's protocol, address and session, the
 * user to log in as, the pack's file name, and the modules the load applies to.
 */
public interface FileTransferInfo {
    NamedItem2[] getSelection();

    String getProtocol();

    String getUser();

    String getSessionName();

    String getStatusText();

    InetSocketAddress getSocketAddress();
}
