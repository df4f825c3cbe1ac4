/*
 * Starts the external Portal executable and can pass it a network path through a temp.data file in
 * the working directory. Before starting the process, the launching side writes the path to that
 * file. readTempData reads back the first line, parses it as an IpAddress and deletes the file, so
 * each path is consumed once. Input and output failures are printed to standard output rather than
 * thrown.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

public final class PortalLauncher
{
    private PortalLauncher()
    {
    }
    
    public static void launchFor(IpAddress address)
    {
        launchWithFallback(address.toString());
    }
    
    public static void launchWithFallback(String networkPath)
    {
        try
        {
            // Written first so the path is in place before the process starts.
            writeTempData(networkPath);
            startExecutable();
        }
        catch (IOException ex)
        {
            System.out.println("Failed to launch Portal (" + networkPath + ")");
        }
    }
    
    public static void launchPortal()
    {
        try
        {
            startExecutable();
        }
        catch (IOException ex)
        {
            System.out.println("Failed to launch Portal");
        }
    }
    
    private static void startExecutable() throws IOException
    {
        // The wmt.launcher setting names the launcher to run where the installed one is missing.
        Runtime.getRuntime().exec(new String[] { System.getProperty("wmt.launcher", "Eclipse Portal.exe") });
    }
    
    public static IpAddress readTempData()
    {
    	File file = new File("temp.data");
		BufferedReader in = null;
		try
		{
			in = new BufferedReader(new FileReader(file));
			String path = in.readLine();
			in.close();
			
			IpAddress address = IpAddress.parse(path);
			// If the file cannot be deleted the result is null, even when the address parsed.
			if (!file.delete())
				return null;
			return address;
		}
		catch (Exception ex)
		{
			if (in != null)
				try { in.close(); } catch (IOException e) {}
			// On any read or parse failure the file is still removed before null is returned.
			file.delete();
			return null;
		}
    }
    
    public static void writeTempData(String path)
    {
		File file = new File("temp.data");
		PrintWriter out = null;
		try
		{
		    out = new PrintWriter(new FileOutputStream(file));
            out.println(path);
		}
		catch (Exception ex)
		{
            System.out.println("Unable to save information while launching Portal: " + ex.getMessage());
		}
		if (out != null)
		    out.close();        
    }
}
