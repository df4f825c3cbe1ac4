package unnamed;

/**
 * Sends the licence certificate that the user chose (the module link's pending value) to the
 * terminal (307 licenseCertificate). The certificate details are read by the link's own parts,
 * so this command reads nothing; the terminal checks the certificate and may refuse it.
 */
public class ModuleLinkListener extends AbstractTerminalCommand {

    private final ModuleLink link;

    public ModuleLinkListener(String name, Context context, Binding binding, ModuleLink link) {
        super(name, context, binding);
        Preconditions.checkNotNull(link);
        this.link = link;
    }

    public boolean needsSend() {
        return false;
    }

    public boolean needsReceive() {
        Value pending = link.getPendingValue();
        return pending != null && pending.getCertificate() != null;
    }

    public void onSend(Transaction trans) {
        byte[] certificate = link.getPendingValue().getCertificate();
        OctetString request = new OctetString(getWriteKey(), 307, 0);
        request.setOctets(certificate);
        trans.add(request);
    }
}
