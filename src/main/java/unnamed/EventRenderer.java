package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Tooltip report for the event row of the history: whether any alarm event was logged in the
 * period. The lookup result is a ValueValidator whose isValidName tells it for the row's name.
 */
public class EventRenderer extends PeriodStatusReport {

    /**
     * One painter instance is shared by every find call.
     */
    public EventPainter panel = new EventPainter();

    /**
     * Fills the whole cell in the error colour when an event was logged.
     */
    public static class EventPainter extends TooltipComponent {
        private final BoundsRect rect = new BoundsRect();
        private boolean logged = false;
        private final Color errorColor = ThemeColors.getColor("Error");

        public void setSize(int width, int height) {
            if (width != getSize().width || height != getSize().height) {
                super.setSize(width, height);
                rect.setRect(0.0, 0.0, width, height);
            }
        }

        public void setLogged(boolean logged) {
            this.logged = logged;
        }

        public void paintComponent(Graphics gx) {
            if (logged) {
                Graphics2D g2 = (Graphics2D) gx;
                g2.setColor(errorColor);
                g2.fill(rect);
            }
        }

        public String getTooltipKey() {
            return "Event [" + logged + "]";
        }
    }

    private String buildSection(String name, int size) {
        ValueValidator events = (ValueValidator) getReportData().get(name);
        builder().reset();
        builder().startTable();
        builder().addRow(new String[] {HtmlBuilder.cellWithSize("Events: ", size),
                                       HtmlBuilder.widthCell(15),
                                       HtmlBuilder.cellWithSize(events.isValidName(name) ? "Logged" : "None", size)});
        builder().endTable();
        return builder().toHtml();
    }

    public String resolve(String name) {
        return "<html>" + buildText() + buildSection(name, 2) + "</html>";
    }

    /**
     * Summarises the "event" entry at size 3.
     */
    public String getName() {
        String begin = "<html>" + buildText() + "<tr><td height = 1></td></tr>";
        return begin + buildSection("event", 3) + "</html>";
    }

    public TooltipComponent find(String name) {
        ValueValidator events = (ValueValidator) getReportData().get(name);
        panel.setLogged(events.isValidName(name));
        panel.setTooltipSource(this, name);
        return panel;
    }
}
