package unnamed;

import java.net.ConnectException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The terminal session that the terminal's version file names: its "name=value" arguments
 * (ip-address, login-user, login-password) and the link to the terminal, which it opens when
 * made. Without an ip-address argument the session is on the host the version file came from.
 */
public class PortalSession {

    private final String host;
    private final Map arguments = new LinkedHashMap();
    private final IpAddress address;

    public PortalSession(String host, String[] arguments) throws PortalFailureException, ConnectException {
        this.host = host;
        for (int i = 0; i < arguments.length; i++) {
            int separator = arguments[i] == null ? -1 : arguments[i].indexOf('=');
            if (separator <= 0) {
                throw new PortalFailureException("Portal cannot start the session: the terminal names the argument '"
                        + arguments[i] + "',\nwhich is not of the form name=value.\n"
                        + "Please contact your Northwind Radio Technical Help Desk.");
            }
            this.arguments.put(arguments[i].substring(0, separator).trim(),
                    arguments[i].substring(separator + 1).trim());
        }
        String target = getArgument("ip-address") != null ? getArgument("ip-address") : host;
        if (!IpAddress.isValid(target)) {
            throw new PortalFailureException("Portal cannot start the session: '" + target
                    + "' is not an IP address.\nPlease contact your Northwind Radio Technical Help Desk.");
        }
        address = IpAddress.parse(target);
        connect();
    }

    /**
     * Opens the link to the terminal as the start-up does; a terminal that does not answer gives
     * ConnectException.
     */
    private void connect() throws ConnectException {
        EventHub.getInstance().shutdown();
        EventHub.getInstance().get(address, null);
        if (!EventHub.getInstance().contains(address)) {
            throw new ConnectException("No answer from " + address);
        }
    }

    public IpAddress getAddress() {
        return address;
    }

    /**
     * The value of the named argument, or null where the version file does not name it.
     */
    public String getArgument(String name) {
        return (String) arguments.get(name);
    }

    public String toString() {
        return "PortalSession[" + host + " -> " + address + ", " + arguments.keySet() + "]";
    }
}
