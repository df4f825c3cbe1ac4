/*
 * Builds HTML text from SampleStatistics entries of the report data and supplies one reused
 * painter for the "rsl" cell. resolve and getName fill the shared builder() with tables of the
 * highest, lowest and average values. find loads three fractional levels and a grid step from a
 * report entry into the painter. The painter maps the levels to heights measured from the bottom
 * and paints a grid, a baseline and a translucent band between the second and third levels.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.text.DecimalFormat;

public class RslSummaryRenderer extends PeriodStatusReport {

    /**
     * One painter shared by all find calls; each call overwrites its levels and tooltip source.
     */
    private final RslPainter panel = new RslPainter();

    private static class RslPainter extends TooltipComponent {
        private BoundsRect rect = new BoundsRect();
        private LineShape line = new LineShape();
        private BoundsRect band = new BoundsRect();
        private Color blackColor = ThemeColors.getColor("Black");
        private Color primaryOneColor = ThemeColors.getColor("PrimaryOne");
        private Color primaryTwoColor = ThemeColors.getColor("PrimaryTwo");
        private Color primaryThreeColor = ThemeColors.getColor("PrimaryThree");
        /**
         * The levels are fractions of the drawing height, 0 at the bottom and 1 at the top.
         * rslStep is the grid spacing as a fraction measured from the top.
         */
        private double rslFirst = 0.0;
        private double rslSecond = 0.0;
        private double rslThird = 0.0;
        private double rslStep = 0.0;

        public void setSize(int width, int height) {
            if (width != getSize().width || height != getSize().height) {
                super.setSize(width, height);
                updateGeometry();
            }
        }

        /**
         * Second and third must lie in 0..1 with second not above third. Otherwise all three
         * levels drop to 0 and the step becomes 0.25; first is not checked. Example: second 0.8
         * with third 0.5 fails, giving grid lines at 0, 0.25, 0.5 and 0.75 of the height. The
         * geometry is refreshed either way.
         */
        public void setRsl(double first, double second, double third, double step) {
            if ((second < 0.0) || (second > 1.0) || (third < 0.0) || (third > 1.0) || (second > third)) {
                rslFirst = 0.0;
                rslSecond = 0.0;
                rslThird = 0.0;
                rslStep = 1.0 / 4.0;
            } else {
                rslFirst = first;
                rslSecond = second;
                rslThird = third;
                rslStep = step;
            }
            updateGeometry();
        }

        /**
         * rect leaves 2 pixels free at the bottom, and each fraction f maps to y = h - f*h,
         * truncated. Example: height 102 gives h 100, and second 0.25 with third 0.75 give y 75
         * and 25, so the band starts at 25 and is 50 tall. Because second is at most third, that
         * height is never negative.
         */
        private void updateGeometry() {
            int width = getSize().width;
            int height = getSize().height;
            int pad = 2;
            rect.setRect(0.0, 0.0, width, (height - pad));
            int one = (int) (rect.getHeight() - (rslFirst * rect.getHeight()));
            int second = (int) (rect.getHeight() - (rslSecond * rect.getHeight()));
            int third = (int) (rect.getHeight() - (rslThird * rect.getHeight()));
            line.setLine(0.0, one, rect.getWidth(), one);
            band.setRect(0, third, rect.getWidth(), (second - third));
        }

        public void paintComponent(Graphics gx) {
            Graphics2D g2 = (Graphics2D)gx;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                RenderingHints.VALUE_ANTIALIAS_OFF);

            g2.setColor(primaryThreeColor);
            double value = 0.0;
            // Lines run down from the top at multiples of rslStep while below 1.0, so the loop
            // ends only for a positive step. An infinite step draws just the top line.
            while (value < 1.0) {
                int y = (int)(value * rect.getHeight());
                g2.drawLine(0, y, (int)rect.getWidth(), y);
                value += rslStep;
            }

            // Closing line along the bottom row of rect.
            g2.drawLine(0, (int)rect.getHeight() - 1, 
                        (int)rect.getWidth(), (int)rect.getHeight() - 1);
            
            // The 0.6 composite applies to both the band fill and its black outline; the tint
            // below switches to 0.4.
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                                                       (float)0.6f));
            g2.setColor(primaryOneColor);
            g2.fill(band);
            g2.setColor(blackColor);
            g2.draw(band);
            
            if (isTipsEnabled()) {
                g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                                                           (float)0.4f));
                g2.setColor(primaryTwoColor);
                g2.fill(rect);
            }
        }
        
        /**
         * The key carries all four values, so it changes whenever setRsl changes any of them.
         */
        public String getTooltipKey() {
            return ("RSL [" + rslFirst + " " + rslSecond + " " + rslThird + " " + rslStep + "]");
        }
    };

    /**
     * Only the name "rsl" adds rows: highest, lowest and average, each at size 2 in the entry's
     * own DecimalFormat. Any other name yields an empty table.
     */
    public String buildSection(SampleStatistics statistics, String name) {
        builder().reset();
        builder().startTable();
        DecimalFormat format = statistics.getFormatter();
        if (name.equals("rsl")) {
            builder().addRow(new String[] {HtmlBuilder.cellWithSize("Highest Value: ", 2),
                                           HtmlBuilder.widthCell(15),
                                           HtmlBuilder.cellWithSize(format.format(statistics.getMaxValue()), 2)});
            builder().addRow(new String[] {HtmlBuilder.cellWithSize("Lowest Value : ", 2),
                                           HtmlBuilder.widthCell(15),
                                           HtmlBuilder.cellWithSize(format.format(statistics.getMinValue()), 2)});
            builder().addRow(new String[] {HtmlBuilder.cellWithSize("Average Value: ", 2),
                                           HtmlBuilder.widthCell(15),
                                           HtmlBuilder.cellWithSize(format.format(statistics.getMeanValue()), 2)});
        }
        builder().endTable();
        return builder().toHtml();            
    }    

    /**
     * The concatenation runs left to right, so buildText() is called before buildSection resets
     * builder().
     */
    public String resolve(String name) {
        SampleStatistics statistics = 
            (SampleStatistics)getReportData().get(name);
        return ("<html>" + buildText() + buildSection(statistics, name) + "</html>");
    }

    /**
     * The summary always reads the "rsl" entry. begin is built before builder() is reset, then
     * three size-3 rows follow, with the first and third highlighted.
     */
    public String getName() {
        SampleStatistics statistics = 
            (SampleStatistics)getReportData().get("rsl");
        Color color = ThemeColors.getColor("Highlight");
        String begin =  ("<html>" + buildText() + "<tr><td height = 1></td></tr>");
        builder().reset();
        builder().startTable();
        DecimalFormat format = statistics.getFormatter();
        builder().addColoredRow(new String[] {HtmlBuilder.cellWithSize("Highest Value: ", 3),
                                              HtmlBuilder.widthCell(15),
                                              HtmlBuilder.cellWithSize(format.format(statistics.getMaxValue()), 3)}, color);
        builder().addRow(new String[] {HtmlBuilder.cellWithSize("Lowest Value : ", 3),
                                       HtmlBuilder.widthCell(15),
                                       HtmlBuilder.cellWithSize(format.format(statistics.getMinValue()), 3)});
        builder().addColoredRow(new String[] {HtmlBuilder.cellWithSize("Average Value: ", 3),
                                              HtmlBuilder.widthCell(15),
                                              HtmlBuilder.cellWithSize(format.format(statistics.getMeanValue()), 3)}, color);
        builder().endTable();
        return (begin + builder().toHtml() + "</html>");
    }
    
    public TooltipComponent find(String name) {
        Formattable report = (Formattable)getReportData().get(name);
        // The step is |20 / (max - min)|. Max -30 and min -70 give 0.5, so one grid line is drawn
        // at the top and one halfway down. Equal max and min give an infinite step.
        panel.setRsl(report.getRslFirst(), report.getRslSecond(), report.getRslThird(), Math.abs (20.0 / (report.getMaxValue() - report.getMinValue())));
        panel.setTooltipSource(this, name);
        return panel;
    }
}
