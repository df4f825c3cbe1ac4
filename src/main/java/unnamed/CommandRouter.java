/*
 * Maps a statistic key to the report object that renders it, and hands that object its data. A
 * lazily created single instance holds one renderer of each kind, so several keys share one
 * object. The ten error-second keys all use one ErrorSecondsRenderer, and "config" and "software"
 * share one ChangeSummaryRenderer. dispatchFor gives the ChannelSlot to the chosen renderer before
 * returning it, while handlerFor only looks the renderer up.
 */
package unnamed;

import java.util.HashMap;

public class CommandRouter
{
    /**
     * Created on first use by getInstance(); every static entry point goes through this one
     * instance.
     */
    private static CommandRouter instance = null;
    private HashMap handlers = new HashMap();
    private final EventRenderer eventRenderer = new EventRenderer();
    private final ErrorSecondsRenderer errorSeconds = new ErrorSecondsRenderer();
    private final RslSummaryRenderer rslSummary = new RslSummaryRenderer();
    private final BerTooltipReport tooltipBuilder = new BerTooltipReport();
    private final ChangeSummaryRenderer changeSummary = new ChangeSummaryRenderer();
    private final TimelinePlaceholder timelinePlaceholder = new TimelinePlaceholder();

    private CommandRouter()
    {
        // Keys are matched exactly by HashMap lookup, so case and spelling must agree with the
        // callers' statIndex values.
        this.handlers.put("as", this.errorSeconds);
        this.handlers.put("us", this.errorSeconds);
        this.handlers.put("eb", this.errorSeconds);
        this.handlers.put("es", this.errorSeconds);
        this.handlers.put("esr", this.errorSeconds);
        this.handlers.put("ses", this.errorSeconds);
        this.handlers.put("sesr", this.errorSeconds);
        this.handlers.put("bbe", this.errorSeconds);
        this.handlers.put("bber", this.errorSeconds);
        this.handlers.put("fls", this.errorSeconds);
        this.handlers.put("event", this.eventRenderer);
        this.handlers.put("rsl", this.rslSummary);
        this.handlers.put("ber", this.tooltipBuilder);
        this.handlers.put("config", this.changeSummary);
        this.handlers.put("software", this.changeSummary);
    }

    private static CommandRouter getInstance()
    {
        if (instance == null)
        {
            instance = new CommandRouter();
        }
        return instance;
    }

    public static NameResolver dispatchFor(ChannelSlot mc, String statIndex)
    {
        // With no slot, or no entry for the key in the slot, the placeholder is returned and
        // setReportData is not called.
        if ((mc == null) || (mc.get(statIndex) == null))
        {
            return getInstance().fallbackHandler();
        }

        // Renderers are shared, so setReportData replaces the data of one object for every key
        // mapped to it; "es" and "ses", for example, return the same ErrorSecondsRenderer holding
        // the latest slot.
        PeriodStatusReport renderer = getInstance().findHandler(statIndex);

        if (renderer != null)
        {
            renderer.setReportData(mc);
        }
        return renderer;
    }

    private PeriodStatusReport findHandler(String statIndex)
    {
        PeriodStatusReport renderer = (PeriodStatusReport) this.handlers.get(statIndex);
        if (renderer == null)
        {
            // An unknown key is reported through Preconditions.fail and still falls back to the
            // placeholder.
            Preconditions.fail();
            renderer = fallbackHandler();
        }
        return renderer;
    }

    /**
     * Looks up the renderer without passing any data, so it keeps whatever setReportData last gave
     * it.
     */
    public static PeriodStatusReport handlerFor(String statIndex)
    {
        return getInstance().findHandler(statIndex);
    }

    private PeriodStatusReport fallbackHandler()
    {
        return this.timelinePlaceholder;
    }
}
