package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Read-only FTP server for one folder, so the node can fetch the files of a software pack.
 * Any user name and password log in. Transfers are passive (PASV or EPSV); the files below the
 * folder are served, nothing can be stored.
 */
public class FtpServer {
    private ServerSocket control;
    private File root;
    private Thread acceptor;

    /**
     * Listens on a free port of the address. Returns false when the port cannot be opened.
     */
    public synchronized boolean start(InetAddress address, String name, String rootDir) {
        try {
            root = new File(rootDir).getCanonicalFile();
            control = new ServerSocket(0, 50, address);
        } catch (IOException e) {
            return false;
        }
        final ServerSocket listening = control;
        acceptor = new Thread("FTP " + name) {
            public void run() {
                while (!listening.isClosed()) {
                    try {
                        final Socket client = listening.accept();
                        Thread session = new Thread(getName() + " session") {
                            public void run() {
                                serve(client);
                            }
                        };
                        session.setDaemon(true);
                        session.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        };
        acceptor.setDaemon(true);
        acceptor.start();
        return true;
    }

    public synchronized void stop() {
        try {
            if (control != null)
                control.close();
        } catch (IOException e) {
            // already closed
        }
    }

    public synchronized int getPort() {
        return control.getLocalPort();
    }

    public synchronized InetAddress getAddress() {
        return control.getInetAddress();
    }

    private void serve(Socket client) {
        String cwd = "/";
        ServerSocket passive = null;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "ISO-8859-1"));
            Writer out = new OutputStreamWriter(client.getOutputStream(), "ISO-8859-1");
            reply(out, "220 Portal FTP ready");
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                int space = line.indexOf(' ');
                String command = (space < 0 ? line : line.substring(0, space)).toUpperCase();
                String argument = space < 0 ? "" : line.substring(space + 1).trim();
                if (command.equals("USER")) {
                    reply(out, "331 Password required");
                } else if (command.equals("PASS")) {
                    reply(out, "230 Logged in");
                } else if (command.equals("TYPE") || command.equals("MODE") || command.equals("STRU")
                        || command.equals("NOOP")) {
                    reply(out, "200 OK");
                } else if (command.equals("SYST")) {
                    reply(out, "215 UNIX Type: L8");
                } else if (command.equals("PWD") || command.equals("XPWD")) {
                    reply(out, "257 \"" + cwd + "\"");
                } else if (command.equals("CWD") || command.equals("CDUP")) {
                    String target = command.equals("CDUP") ? ".." : argument;
                    File dir = resolve(cwd, target);
                    if (dir != null && dir.isDirectory()) {
                        cwd = "/" + relative(dir);
                        reply(out, "250 OK");
                    } else {
                        reply(out, "550 No such directory");
                    }
                } else if (command.equals("SIZE")) {
                    File file = resolve(cwd, argument);
                    reply(out, file != null && file.isFile() ? "213 " + file.length() : "550 No such file");
                } else if (command.equals("PASV") || command.equals("EPSV")) {
                    if (argument.equalsIgnoreCase("ALL")) {
                        reply(out, "200 OK");
                        continue;
                    }
                    if (passive != null)
                        passive.close();
                    passive = new ServerSocket(0, 1, client.getLocalAddress());
                    int port = passive.getLocalPort();
                    if (command.equals("EPSV")) {
                        reply(out, "229 Entering Extended Passive Mode (|||" + port + "|)");
                    } else {
                        byte[] a = client.getLocalAddress().getAddress();
                        reply(out, "227 Entering Passive Mode (" + (a[0] & 0xff) + "," + (a[1] & 0xff) + ","
                                + (a[2] & 0xff) + "," + (a[3] & 0xff) + "," + (port >> 8) + "," + (port & 0xff) + ")");
                    }
                } else if (command.equals("RETR") || command.equals("NLST") || command.equals("LIST")) {
                    File file = resolve(cwd, argument);
                    if (passive == null) {
                        reply(out, "425 Use PASV first");
                    } else if (file == null || (command.equals("RETR") ? !file.isFile() : !file.exists())) {
                        reply(out, "550 No such file");
                    } else {
                        reply(out, "150 Opening data connection");
                        Socket data = passive.accept();
                        passive.close();
                        passive = null;
                        OutputStream dataOut = data.getOutputStream();
                        if (command.equals("RETR")) {
                            copy(file, dataOut);
                        } else {
                            String[] names = file.isDirectory() ? file.list() : new String[]{file.getName()};
                            for (int i = 0; i < names.length; i++)
                                dataOut.write((names[i] + "\r\n").getBytes("ISO-8859-1"));
                        }
                        data.close();
                        reply(out, "226 Transfer complete");
                    }
                } else if (command.equals("QUIT")) {
                    reply(out, "221 Bye");
                    break;
                } else {
                    reply(out, "502 Not implemented");
                }
            }
        } catch (IOException e) {
            // the session ends with its connection
        } finally {
            try {
                if (passive != null)
                    passive.close();
                client.close();
            } catch (IOException e) {
                // closing anyway
            }
        }
    }

    /**
     * The file the path names, from the root for an absolute path, else from cwd; null when it
     * lies outside the root.
     */
    private File resolve(String cwd, String path) throws IOException {
        String full = path.startsWith("/") ? path : cwd + "/" + path;
        File file = new File(root, full).getCanonicalFile();
        if (!file.equals(root) && !file.getPath().startsWith(root.getPath() + File.separator))
            return null;
        return file;
    }

    private String relative(File dir) {
        String path = dir.getPath().substring(root.getPath().length());
        return path.replace(File.separatorChar, '/').replaceAll("^/+", "");
    }

    private static void copy(File file, OutputStream out) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer))
                out.write(buffer, 0, n);
        } finally {
            in.close();
        }
    }

    private static void reply(Writer out, String line) throws IOException {
        out.write(line + "\r\n");
        out.flush();
    }
}
