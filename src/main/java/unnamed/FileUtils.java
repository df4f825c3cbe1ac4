package unnamed;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class FileUtils {

	/**
	 * A current directory of the process. Generally, directory from which the process (program)
	 * was started. It will insert a proper file separator to the end of the value, so you need not to
	 * add it manually.
	 */
	public static final String currentDirPath = System.getProperty ("user.dir") + File.separator;

	/**
	 * Recursively removes contents of a directory from the disk.
	 * @param directory Directory.
	 */
	public static void deleteRecursively (File directory)
	{
		// Children are deleted depth-first because a directory delete only succeeds once it is
		// empty. A plain file skips the loop and is deleted at the end. Failed deletes are silent
		// because the results of delete() are ignored.
		if (directory.isDirectory ())
		{
			String [] children = directory.list ();
			if (children != null)
			for (int i = 0; i<children.length; i++)
			{
				File file = new File (directory.getPath ()+File.separator+children[i]);
				if (file.isDirectory ())
					deleteRecursively (file);
				file.delete ();
			}
		}
		directory.delete ();
	}

	public static boolean exists (File file)
	{
		return file.exists ();
	}

	public static File createFile (String filename)
		throws IOException
	{
		// A null or empty name is rejected before touching the disk.
		if (filename == null || filename.equals (""))
			throw new IllegalArgumentException ("Invalid Filename.");
		File file = new File (filename);
		if (file == null)
			throw new NullPointerException ("Error creating file.");
		boolean exists = false;
		boolean canwrite = false;
		try
		{
			exists = file.exists ();
			canwrite = file.canWrite ();
		}
		catch (Exception e)
		{
			// Runtime exceptions such as SecurityException are rethrown as IOException, keeping
			// only the message.
			throw new IOException (e.getMessage ());
		}
		// A read-only file is reported before anything is deleted.
		if (exists && !canwrite)
		{
			IOException exc;
			exc = new IOException ("File '"+file.getName ()+"' is read only.");
			throw exc;
		}

		try
		{
			// An existing file is deleted and recreated, so the result is always empty and old
			// content is lost.
			if (exists)
			{
				file.delete ();
			}
		}
		catch (Exception e)
		{
			throw new IOException (e.getMessage ());
		}

		try
		{
			file.createNewFile ();
		}
		catch (Exception idc)
		{
			throw new IOException (idc.getMessage ());
		}

		return file;
	}

	/**
	 * Ensures that a file ends with a certain extenstion. If not, extension will be
	 * appended to the file name.
	 * @param file File.
	 * @param ext Requested extension.
	 * @return File with the same parent directory and a filename ended with the requested extension.
	 */
	public static File withExtension (File file, String ext)
	{
		// The match ignores case: "a.TXT" with "txt" is returned unchanged, while "a.doc" becomes
		// "<absolute path>/a.doc.txt".
		ext = ext.toLowerCase ();
		if (!file.getName ().toLowerCase ().endsWith ("."+ext))
			return new File (file.getAbsolutePath ()+"."+ext);
		else
			return file;
	}

	public static File getLastDirectory ()
	{
		String s = AppPreferences.getString (PrefKey.EXPORT_DIRECTORY_PATH);
		File dir = null;
		// Null when nothing is stored. JFileChooser then falls back to its default directory.
		if (s != null)
			dir = new File (s);
		return dir;
	}

	/**
	 * Sets a parent of the specified file as a last directory.
	 * @param file File
	 */
	public static void setLastDirectory (File file)
	{
		// file needs a parent path. For a bare name like "a.txt", getParentFile() returns null.
		AppPreferences.setString (PrefKey.EXPORT_DIRECTORY_PATH, file.getParentFile ().getAbsolutePath ());
	}

	/**
	 * Creates preconfigured {@link JFileChooser} instance. Current directory is set
	 * to the last directory. It is set to filter files of specified extension.
	 * @param extension File extension.
	 * @return New {@link JFileChooser} instance.
	 */
	public static JFileChooser createFileChooser (
		final String extension)
	{
		JFileChooser fileChooser = new JFileChooser ();
		fileChooser.setName ("FileChooserDialog");
		fileChooser.setCurrentDirectory (getLastDirectory ());

		// Leaves only the accept-all filter before the extension filter is added.
		fileChooser.resetChoosableFileFilters ();
		fileChooser.addChoosableFileFilter (new FileFilter ()
		{
			{
				// This initializer runs before suffix is built, so a null extension fails here
				// when assertions are enabled and at suffix otherwise.
				assert extension != null;
			}

			private final String suffix = "." + extension.toLowerCase ();
			private final String description = extension.toUpperCase ();

			public boolean accept (File f) {
				// Directories are always accepted so the user can still navigate.
				return f.isDirectory ()
					|| (f.isFile () && f.getName ().toLowerCase ().endsWith (suffix));
			}

			public String getDescription ()
			{
				return description;
			}
		});
		return fileChooser;
	}

}
