package unnamed;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The licence file picked on the licence page. Selecting a file reads its certificate and hands it
 * to the licence link as its pending value, which the next send writes to the terminal (307); the
 * file stays selected until the link drops the pending value (sent, refused or aborted).
 */
public class LicenseFileModel extends BasePanel {
    private final ModuleLink link;
    private String fileName = null;

    public LicenseFileModel(String name, ModuleLink link, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(link);
        this.link = link;
        addDependent(this.link);
        addChangeSource(this.link);
    }

    /**
     * A change of the link (its pending value dropped) reaches the screen too.
     */
    public void handleEvent(NamedValueEvent event) {
        super.handleEvent(event);
        fireChanged();
    }

    public boolean isLoaded() {
        return isReady();
    }

    public boolean isSelected() {
        Value pending = link.getPendingValue();
        return pending != null && pending.getCertificate() != null;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Reads the whole file as the certificate to send.
     */
    public void selectFile(File file) throws IOException {
        Preconditions.checkNotNull(file);
        byte[] certificate = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(certificate);
        } finally {
            in.close();
        }
        fileName = file.getName();
        link.setPendingValue(new Value(fileName, certificate, null));
        fireChanged();
    }
}
