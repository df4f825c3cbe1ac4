package unnamed;

import static org.junit.Assert.*;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * J7 tributary card: the card's tributary type (102) is read into the selected tributary model
 * with the line count (100), and a new type is written to every line and reads back.
 */
public class TributaryCardTest {
    /** A loopback address of its own, so other runs on 127.0.0.1:26003 do not interfere. */
    @ClassRule
    public static final ConnectedStandIn STAND_IN = new ConnectedStandIn("127.0.0.14");

    private static final Context CONTEXT = STAND_IN.context;
    private static final Binding CARD = PartsRegistryTest.slot("slot3");

    private static NamedSource context(String title) {
        return new NamedContext(title, new EmptyNodeListener());
    }

    @Test(timeout = 30000)
    public void tributaryTypeIsReadAndANewTypeIsWrittenToEveryLine() throws Exception {
        SelectedTributaryModel model = new SelectedTributaryModel(context("Tributaries"));
        TributaryConfigHandler handler = new TributaryConfigHandler("Tributaries", CONTEXT, CARD, model);
        model.setModel(handler);

        assertSame(StatusResult.success, TerminalCommandTest.run(handler, 1).getResult());
        assertSame(CapacitySetting.E1, model.getDataRate());

        model.setDataRate(CapacitySetting.DS1);
        assertSame(StatusResult.success, TerminalCommandTest.run(handler, 2).getResult());

        SelectedTributaryModel again = new SelectedTributaryModel(context("Tributaries"));
        TributaryConfigHandler reader = new TributaryConfigHandler("Tributaries", CONTEXT, CARD, again);
        assertSame(StatusResult.success, TerminalCommandTest.run(reader, 1).getResult());
        assertSame(CapacitySetting.DS1, again.getDataRate());
    }
}
