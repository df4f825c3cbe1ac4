/*
 * Collects rows of objects in memory and writes them as comma-separated lines to a file given a
 * .csv extension. Rows are kept in the order addRow received them. save checks the target, deletes
 * any existing file and recreates it, then writeRows streams each row through formatRow.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CsvWriter {
    /**
     * Rows in the order added. The array itself is stored, so later changes to a passed array
     * still show up when the file is written.
     */
    private final List rows = new ArrayList();

    public void addRow(Object[] row) {
        rows.add(row);
    }

    public void save(File file) throws IOException {
        if (file == null) {
            throw new NullPointerException("File not specified.");
        }

        // The existence and permission checks below run on the File returned here, not on the
        // argument.
        file = FileUtils.withExtension(file, "csv");
        boolean ok = false;
        boolean dup = false;
        boolean exists = false;
        boolean canWrite = false;

        try {
            exists = file.exists();
            canWrite = file.canWrite();
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }

        // A file that exists but cannot be written is refused before anything is deleted. A
        // missing file passes this check.
        if (exists && !canWrite) {
            throw new IOException("File '" + file.getName() +
                    "' is read only.");
        }

        try {
            if (exists) {
                file.delete();
            }
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }

        try {
            file.createNewFile();
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }

        writeRows(file);
    }

    private void writeRows(File file) throws IOException {
        assert file != null;
        BufferedWriter out = new BufferedWriter(new FileWriter(file));
        try {
        Iterator i = rows.listIterator();
        while (i.hasNext()) {
            String row = formatRow((Object[]) i.next());
            out.write(row);
            // Line separators go only between rows, so the file has no trailing newline. For rows
            // A and B the output is A, newline, B.
            if (i.hasNext()) {
                out.newLine();
            }
        }
        } finally {
            out.close();
        }
    }

    private String formatRow(Object[] row) {
        StringBuffer buf = new StringBuffer("");
        for (int i = 0; i < row.length; i++) {
            // Each cell is written with toString and without quoting, and a null cell throws
            // NullPointerException. For {1, "x", 2.5} the line is 1,x,2.5.
            buf.append(row[i].toString());
            if (i < row.length - 1) {
                buf.append(",");
            }
        }
        return buf.toString();
    }

}
