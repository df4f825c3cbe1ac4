/*
 * Serves an extracted software bundle over an FTP server. start creates a new randomly named
 * temporary directory, extracts the bundle there, and starts the server on the given address with
 * that directory. On any failure it stops the server, deletes the directory and throws a NamedText
 * with lines for the user. getPort and getAddress need a successful start, because server is null
 * before it and after stop.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Random;

/**
 * Manages setting up loading software with the FTP Server.
 */

public class FtpServerLoader {

	private String softwareName;
	private File tempDir;
	private FtpServer server = null;
	private Random random = new Random();
	private SoftwareBundle softwarePack;

	public FtpServerLoader(String pack, SoftwareBundle swb) {
		this.softwareName = pack;
		this.softwarePack = swb;
	}

	public void start(InetAddress inetAddress) throws LookupException {
		// Stays true unless server.start reports success.
		boolean error = true;

		try {
			createTempDir();
			extractPack();
			server = new FtpServer();
			error = !server.start(inetAddress, softwareName, tempDir.getAbsolutePath());
		} catch (Exception ex) {
			error = true;
		}

		if (!(error))
			return;

		stop();
		cleanup();

		throw new NamedText("Could not start FTP Server", new String[]{
			"Software loading failed to start.",
			"",
			"- Could not start the FTP server.",
			"- The address and port was: " + inetAddress
		});
	}

	private void createTempDir() throws LookupException {
		File file1;

		// Removes the directory from an earlier start before a new one is chosen.
		cleanup();

		String pack;

		// pick a random directory name that does not exist yet
		do {
			pack = newTempPath();
			file1 = new File( pack);
			System.out.println("Trying to make " + pack);
		} while (FileUtils.exists( file1));

		System.out.println("Settled on " + pack);

		File file2 = new File( pack);

		FileUtils.deleteRecursively( file2);

		if (!(file1.mkdirs())) {
			throw new NamedText("Error creating Temporary Directory",
					new String[]{
						"Software loading failed to start.",
						"",
						"- Could not create a temporary FTP transfer directory at",
						"- '" + pack + "'"
					});
		} else {
			// Only the leaf directory is marked, and deleteOnExit removes a directory at normal
			// JVM exit only if it is empty.
			file1.deleteOnExit();
			tempDir = file1;
		}
	}

	private void extractPack() throws LookupException {
		try {
			softwarePack.extractTo( tempDir.getAbsolutePath());
		} catch(IOException ioException) {
			throw new NamedText(
					"Error extracting software pack",
					new String[] {
						"Software loading failed to start.",
						"",
						"- Failed to extract the SWPACK file to the temporary FTP transfer directory at",
						"- '" + tempDir + "'"
					});
		}
	}

	/**
	 * tempDir is not reset, so a later call deletes the same path again.
	 */
	public void cleanup() {
		if (tempDir != null) {
			System.out.println("cleaning up directory.");
			FileUtils.deleteRecursively( tempDir);
		}
	}

	public void stop() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/**
	 * For example, with java.io.tmpdir set to /tmp and nextInt returning -42, the result is
	 * /tmp/Portal_FTP/42/ with a trailing separator.
	 */
	private String newTempPath() {
		String s = System.getProperty("java.io.tmpdir");

		if (!(s.endsWith(File.separator)))
			s = s + File.separator;

		int direcotryIndex = Math.abs(random.nextInt());
		return s + "Portal_FTP" + File.separator + direcotryIndex + File.separator;
	}

	/**
	 * Throws NullPointerException if called before a successful start or after stop.
	 */
	public int getPort() {
			return server.getPort();
	}

	public InetAddress getAddress() {
			return server.getAddress();
	}
}
