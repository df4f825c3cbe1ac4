/*
 * Wraps a software pack stored as a jar file. The constructor requires the file to exist, finds
 * its first entry ending in .BDF in any letter case and turns that entry's name into a
 * VersionNumber. extractTo unpacks every non-directory entry under a target directory, rejecting
 * entries whose canonical path falls outside it, and marks each extracted file for deletion when
 * the JVM exits.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class SoftwareBundle {
   private final String fileName;
   private final File file;
   private final VersionNumber bdfReader;

   public SoftwareBundle(File file) {
      Preconditions.checkNotNull(file);
      this.file = file;
      if (this.file.exists()) {
         // Throws IllegalArgumentException when the pack has no .BDF entry; with assertions off,
         // an unreadable pack ends the same way.
         this.fileName = findBdfEntry(this.file);
         this.bdfReader = new VersionNumber(parseSpeed(this.fileName));
      } else {
         throw new IllegalArgumentException("Software pack file '" + file + "' does not exist.");
      }
   }

   public VersionNumber getReader() {
      return this.bdfReader;
   }

   public String getFileName() {
      return this.fileName;
   }

   public File getFile() {
      return this.file;
   }

   public String toString() {
      return "SoftwareBundle[" + this.file + "]";
   }

   public void extractTo(String targetDir) throws IOException {
      JarFile jarFile = new JarFile(this.file);

      try {
         // extractEntry runs in the loop's update clause, once for each entry, and the jar is
         // closed in finally even when an entry fails.
         for(Enumeration entries = jarFile.entries(); entries.hasMoreElements(); this.extractEntry(jarFile, (JarEntry)entries.nextElement(), targetDir)) {
         }
      } finally {
         jarFile.close();
      }

   }

   private void extractEntry(JarFile jarFile, JarEntry entry, String targetDir) throws IOException {
      if (!entry.isDirectory()) {
         String path = entry.getName();
         File entryFile = new File(path);
         // File normalizes the entry's separators to the platform's own.
         path = entryFile.getPath();
         InputStream inputStream = jarFile.getInputStream(entry);
         BufferedInputStream input = new BufferedInputStream(inputStream);
         // A trailing separator makes the concatenation below a child path.
         if (!targetDir.endsWith(File.separator)) {
            targetDir = targetDir.concat(File.separator);
         }

         String targetPath = targetDir.concat(path);
         File target = new File(targetPath);
         // Reject entries that would be written outside the target directory.
         if (!target.getCanonicalPath().startsWith(new File(targetDir).getCanonicalPath() + File.separator)) {
            input.close();
            throw new IOException("Entry outside of the target directory: " + entry.getName());
         }

         target.deleteOnExit();
         target.getParentFile().mkdirs();
         target.createNewFile();
         FileOutputStream outputStream = new FileOutputStream(target);
         BufferedOutputStream output = new BufferedOutputStream(outputStream);

         try {
            // Copies one byte at a time through the buffered streams, which are closed in finally.
            for(int value = input.read(); value != -1; value = input.read()) {
               output.write(value);
            }
         } finally {
            input.close();
            output.close();
         }
      }

   }

   private static String findBdfEntry(File file) {
      assert file != null;

      String result = null;

      try {
         JarFile jarFile = new JarFile(file);
         Enumeration entries = jarFile.entries();

         while(entries.hasMoreElements()) {
            JarEntry entry = (JarEntry)entries.nextElement();
            String name = entry.getName();
            if (name.toUpperCase().endsWith(".BDF".toUpperCase())) {
               result = name;
               break;
            }
         }
         jarFile.close();
      } catch (IOException e) {
         assert false;
      }

      if (result == null) {
         throw new IllegalArgumentException("Could not find a BDF file in the software pack " + file);
      } else {
         return result;
      }
   }

   /**
    * Strips the .BDF suffix, takes what follows the last dash and turns underscores into dots; the
    * assertion expects exactly eight characters there. Example: 'CARD-01_02_03.bdf' becomes
    * '01.02.03'. A name with no dash gives 'Unknown'.
    */
   private static String parseSpeed(String name) {
      if (name == null) {
         return "Unknown";
      } else {
         String upper = name.toUpperCase();

         assert upper.endsWith(".BDF".toUpperCase());

         upper = upper.substring(0, upper.length() - ".BDF".length());
         int dashIndex = upper.lastIndexOf(45);
         if (dashIndex == -1) {
            return "Unknown";
         } else {
            int start = dashIndex + 1;

            assert start == upper.length() - 8;

            String version = upper.substring(start);
            return version.replace('_', '.');
         }
      }
   }
}
