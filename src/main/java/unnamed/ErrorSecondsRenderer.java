/*
 * Turns TrafficCounts entries of the report data into HTML text and supplies one reused painter
 * for a status cell. resolve builds a short table for one named section, and getName builds a
 * fixed eleven-row summary from the "es" entry. Both wrap buildText() and the shared builder()
 * output in html tags. find reads two checks from a ValueValidator entry into the painter, which
 * fills itself with the error color when either check is set. Second counts are shown alongside an
 * elapsed-time form through formatCount.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;

public class ErrorSecondsRenderer extends PeriodStatusReport {

    /**
     * Single painter returned by every find call. Each call overwrites its flags and tooltip
     * source, so callers see only the state set for the latest name.
     */
    public ErrorSecondsPainter panel = new ErrorSecondsPainter();

    /**
     * Holds two flags and a rectangle matching its size; painting depends only on those flags and
     * on whether tips are enabled.
     */
    public static class ErrorSecondsPainter extends TooltipComponent {
        private BoundsRect rect = new BoundsRect();
        private GeneralPath shape = new GeneralPath();
        private GeneralPath fillShape = new GeneralPath();
        private boolean active = false;
        private boolean latched = false;
        private String label = null;
        private Color primaryOneColor = ThemeColors.getColor("PrimaryOne");
        private Color primaryTwoColor = ThemeColors.getColor("PrimaryTwo");
        private Color blackColor = ThemeColors.getColor("Black");
        private final Color errorColor = ThemeColors.getColor("Error");

        /**
         * Resizes and refits rect only when a dimension actually changes. rect is anchored at 0,0,
         * so every fill below covers the whole component.
         */
        public void setSize(int width, int height) {
            if (width != getSize().width || height != getSize().height) {
                super.setSize(width, height);
                rect.setRect(0.0, 0.0, width, height);
            }
        }

        /**
         * left becomes active and right becomes latched, and paintComponent fills on either.
         * Nothing repaints here, so new flags show only on the next paint.
         */
        public void setFlags(boolean left, boolean right) {
            active = left;
            latched = right;
        }
     
        /**
         * Antialiasing starts off and is switched on only around the error fill, then off again,
         * so the tint below is drawn without it.
         */
        public void paintComponent(Graphics gx) {
            Graphics2D g2 = (Graphics2D)gx;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                RenderingHints.VALUE_ANTIALIAS_OFF);
            if (active || latched) {
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                    RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setColor(errorColor);
                g2.fill(rect);
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                    RenderingHints.VALUE_ANTIALIAS_OFF);
            }
                
            // The 0.4 SRC_OVER composite is set after the error fill, so only the PrimaryTwo tint
            // is translucent. The composite stays set on g2 after return.
            if (isTipsEnabled()) {
                g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                                                           (float)0.4f));
                g2.setColor(primaryTwoColor);
                g2.fill(rect);
            } 
        }
        
        /**
         * The key embeds both flags: active true and latched false give "G826 [true false]", so
         * the key changes whenever the flags do.
         */
        public String getTooltipKey() {
            return ("G826 [" + active + " " + latched + "]");
        }
    };

    /**
     * Rebuilds the shared builder() from scratch with a table for one section name. Every row is a
     * size-2 label, a width-15 spacer and a value, and a name matching no branch yields an empty
     * table. Each ratio name maps to the same rows as its count, so "es" and "esr" render
     * identically.
     */
    public String buildSection(TrafficCounts statistics, String name) {
        builder().reset();
        builder().startTable();
        if (name.equals("as")) {
            builder().addRow(new String[] {HtmlBuilder.cellWithSize("Available Seconds (AS): ", 2),
                                           HtmlBuilder.widthCell(15),
                                           formatCount(statistics.getPrimaryMetric(), 2, false)});
        } else if (name.equals("us")) {
            builder().addRow(new String[] {HtmlBuilder.cellWithSize("Unvailable Seconds (US): ", 2),
                                           HtmlBuilder.widthCell(15),
                                           formatCount(statistics.getPrimaryUsCount(), 2, false)});
        } else if (name.equals("eb")) {
            // Block counts go through Long.toString, so unlike formatCount rows they carry no
            // bracketed elapsed time.
            builder().addRow(new String[] {HtmlBuilder.cellWithSize("Errored Blocks: ", 2),
                                           HtmlBuilder.widthCell(15),
                                           HtmlBuilder.cellWithSize(Long.toString(statistics.getPrimaryCountAlt()), 2)});
        } else if (name.equals("es") || name.equals("esr")) {
            builder().addRow(new String[] {HtmlBuilder.cellWithSize("Errored Seconds (ES): ", 2),
                                           HtmlBuilder.widthCell(15),
                                           formatCount(statistics.getPrimaryEsCount(), 2, false)});
            // ESR formats getPrimaryRatio with getPrimaryFormat. SESR below uses the same format
            // on getPrimaryAverage, while BBER uses the separate percent format.
            builder().addRow(new String[] {HtmlBuilder.cellWithSize("Errored Seconds Ratio (ESR): ", 2),
                                           HtmlBuilder.widthCell(15),
                                           HtmlBuilder.cellWithSize(statistics.getPrimaryFormat().format(statistics.getPrimaryRatio()), 2)});
        } else if (name.equals("ses") || name.equals("sesr")) {
            builder().addRow(new String[] {HtmlBuilder.cellWithSize("Severely Errored Seconds (SES): ", 2),
                                           HtmlBuilder.widthCell(15),
                                           formatCount(statistics.getPrimarySesCount(), 2, false)});
            builder().addRow(new String[] {HtmlBuilder.cellWithSize("Severely Errored Seconds Ratio (SESR): ", 2),
                                           HtmlBuilder.widthCell(15),
                                           HtmlBuilder.cellWithSize(statistics.getPrimaryFormat().format(statistics.getPrimaryAverage()), 2)});
        } else if (name.equals("bbe") || name.equals("bber")) {
            builder().addRow(new String[] {HtmlBuilder.cellWithSize("Background Block Errors: ", 2),
                                           HtmlBuilder.widthCell(15),
                                           HtmlBuilder.cellWithSize(Long.toString(statistics.getPrimaryTotal()), 2)});
            builder().addRow(new String[] {HtmlBuilder.cellWithSize("Background Blocks Errors Ratio (BBER): ", 2),
                                           HtmlBuilder.widthCell(15),
                                           HtmlBuilder.cellWithSize(statistics.getPrimaryPercentFormat().format(statistics.getPrimaryWeight()), 2)});
        } else if (name.equals("fls")) {
            builder().addRow(new String[] {HtmlBuilder.cellWithSize("Frame-loss Seconds: ", 2),
                                           HtmlBuilder.widthCell(15),
                                           formatCount(statistics.getPrimaryFls(), 2, false)});
        }
        builder().endTable();
        return builder().toHtml();            
    }    

    /**
     * The same name selects both the report entry and the rows. Java evaluates the concatenation
     * left to right, so buildText() runs before buildSection resets and refills builder().
     */
    public String resolve(String name) {
        TrafficCounts statistics = 
            (TrafficCounts)getReportData().get(name);
        return ("<html>" + buildText() + buildSection(statistics, name) + "</html>");
    }

    /**
     * The summary always reads the "es" entry. begin, holding buildText() and a 1-pixel spacer
     * row, is captured before builder() is reset. The table then has eleven size-3 rows: the
     * first, third and every other row after use addColoredRow with the Highlight color, and
     * counts use formatCount in the summary layout.
     */
    public String getName() {
        TrafficCounts statistics = 
            (TrafficCounts)getReportData().get("es");
        String begin = ("<html>" + buildText() + "<tr><td height = 1></td></tr>");
        builder().reset();
        builder().startTable();
        Color color = ThemeColors.getColor("Highlight");
        builder().addColoredRow(new String[] {HtmlBuilder.cellWithSize("Total Seconds: ", 3),
                                              HtmlBuilder.widthCell(15),
                                              formatCount(statistics.getPrimaryCount(), 3, true)}, color);
        builder().addRow(new String[] {HtmlBuilder.cellWithSize("Available Seconds (AS): ", 3),
                                       HtmlBuilder.widthCell(15),
                                       formatCount(statistics.getPrimaryMetric(), 3, true)});
        builder().addColoredRow(new String[] {HtmlBuilder.cellWithSize("Unvailable Seconds (US): ", 3),
                                              HtmlBuilder.widthCell(15),
                                              formatCount(statistics.getPrimaryUsCount(), 3, true)}, color);
        builder().addRow(new String[] {HtmlBuilder.cellWithSize("Frame-loss Seconds: ", 3),
                                       HtmlBuilder.widthCell(15),
                                       formatCount(statistics.getPrimaryFls(), 3, true)});
        builder().addColoredRow(new String[] {HtmlBuilder.cellWithSize("Errored Seconds (ES): ", 3),
                                              HtmlBuilder.widthCell(15),
                                              formatCount(statistics.getPrimaryEsCount(), 3, true)}, color);
        builder().addRow(new String[] {HtmlBuilder.cellWithSize("Severely Errored Seconds (SES): ", 3),
                                       HtmlBuilder.widthCell(15),
                                       formatCount(statistics.getPrimarySesCount(), 3, true)});
        builder().addColoredRow(new String[] {HtmlBuilder.cellWithSize("Errored Blocks: ", 3),
                                              HtmlBuilder.widthCell(15),
                                              HtmlBuilder.cellWithSize(Long.toString(statistics.getPrimaryCountAlt()), 3)}, color);
        builder().addRow(new String[] {HtmlBuilder.cellWithSize("Background Block Errors: ", 3),
                                       HtmlBuilder.widthCell(15),
                                       HtmlBuilder.cellWithSize(Long.toString(statistics.getPrimaryTotal()), 3)});
        builder().addColoredRow(new String[] {HtmlBuilder.cellWithSize("Errored Seconds Ratio (ESR): ", 3),
                                              HtmlBuilder.widthCell(15),
                                              HtmlBuilder.cellWithSize(statistics.getPrimaryFormat().format(statistics.getPrimaryRatio()), 3)}, color);
        builder().addRow(new String[] {HtmlBuilder.cellWithSize("Severely Errored Seconds Ratio (SESR): ", 3),
                                       HtmlBuilder.widthCell(15),
                                       HtmlBuilder.cellWithSize(statistics.getPrimaryFormat().format(statistics.getPrimaryAverage()), 3)});
        builder().addColoredRow(new String[] {HtmlBuilder.cellWithSize("Background Blocks Errors Ratio (BBER): ", 3),
                                              HtmlBuilder.widthCell(15),
                                              HtmlBuilder.cellWithSize(statistics.getPrimaryPercentFormat().format(statistics.getPrimaryWeight()), 3)}, color);
        builder().endTable();
        return (begin + builder().toHtml() + "</html>");
    }
    
    /**
     * The entry for name is read as a ValueValidator, and both checks take that same name:
     * isValidName sets active and isValidValue sets latched. The shared panel is then pointed at
     * this renderer and name before being returned.
     */
    public TooltipComponent find(String name) {
        ValueValidator validator = (ValueValidator)getReportData().get(name);
        panel.setFlags(validator.isValidName(name), validator.isValidValue(name));
        panel.setTooltipSource(this, name);
        return panel;
    }
    
    /**
     * The int is passed to cellWithSize as the text size: 2 for sections and 3 for the summary.
     * The summary layout gives the count and the bracketed elapsed time separate cells, joined by
     * a width-10 spacer. Otherwise both share one cell separated by three non-breaking spaces, as
     * in "90&nbsp;&nbsp;&nbsp;(" + formatElapsed(90000) + ")": the counts are seconds, the
     * elapsed time takes milliseconds.
     */
    private String formatCount(long count, int color, boolean isSummary) {
        String value = null;
        if (isSummary) {
            value = HtmlBuilder.cellWithSize(Long.toString(count), color);
            value += HtmlBuilder.widthCell(10);
            value += HtmlBuilder.cellWithSize("(" + TimeFormatter2.formatElapsed(count * 1000) + ")", color);
        } else {
            value = HtmlBuilder.cellWithSize(Long.toString(count) +
                                             "&nbsp;&nbsp;&nbsp;(" +
                                             TimeFormatter2.formatElapsed(count * 1000) + ")", color);
        }
        return value;
    }
}
