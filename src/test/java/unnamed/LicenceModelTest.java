package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;

/**
 * Licensing (J23): the active certificate's serial number (306) and the licences it grants (314,
 * 315) are read from the terminal into the sampled module link, joined as the component factory
 * joins it for SAMPLER.
 */
public class LicenceModelTest {

    @Rule
    public final ConnectedStandIn standIn = new ConnectedStandIn("127.0.0.23");

    @Test(timeout = 30000)
    public void certificateSerialNumberAndLicencesAreReadFromTheTerminal() throws Exception {
        ConcreteLocationContainer terminal = new ConcreteLocationContainer("Terminal", context("Terminal"));
        terminal.reportEvent(TerminalType.INUE_TYPE);
        ComponentRegistry modules = new ComponentRegistry("Modules", terminal, new ProtectionManager("Plug-ins",
            terminal, standIn.context, TerminalCommandTest.TERMINAL, new DefaultHandler(), context("Plug-ins")),
            context("Modules"));

        NamedEntity certificate = new CircuitStatusNode("Certificate", standIn.context, TerminalCommandTest.TERMINAL,
            context("Certificate"));
        certificate.setRate(5000);
        TypedArrayNode licences = new ProfileCommand("Licences", standIn.context, TerminalCommandTest.TERMINAL,
            context("Licences"));
        licences.setRate(5000);
        // The licensed modules are an optional part of the link, so the list here holds no reads.
        PortListModel modulesLicensed = new DefaultPortListModel("Licensed modules", modules, context("Licensed"));
        ModuleLink link = new ModuleLink("Licence", certificate, licences, modulesLicensed, context("Licence"));
        link.setModel(new ModuleLinkListener("Licence", standIn.context, TerminalCommandTest.TERMINAL, link));

        link.apply(this, null);
        try {
            while (link.getCurrentValue() == null || link.getCurrentValue().getLicenses() == null
                || link.getCurrentValue().getIdentifier() == null) {
                Thread.sleep(20);
            }
            Value value = link.getCurrentValue();
            assertEquals("LIC-7731-0042-19", value.getIdentifier());
            assertEquals(Arrays.asList(new PathLicense[] {
                new PathLicense(CircuitRate.RATE_32X_E1, Device2.PRIMARY),
                new PathLicense(CircuitRate.RATE_32X_E1, Device2.SECONDARY)}), Arrays.asList(value.getLicenses()));
        } finally {
            link.release(this);
        }
    }

    private static NamedSource context(String title) {
        return new NamedContext(title, new EmptyNodeListener());
    }
}
