/*
 * Supplies HTML text and one shared tooltip panel for timeline items that have nothing to show.
 * resolve ignores its key and always returns the same one-cell Unavailable table, and getName
 * returns a hint table. Both reset the inherited builder first, so output from earlier calls is
 * not carried over. find binds the single panel to this source and the requested name and returns
 * it, so every caller gets the same instance.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * @responsibility Displays a string as pointer text for a timeline item
 */
public class TimelinePlaceholder extends PeriodStatusReport {
    /**
     * One instance shared by all find calls; whatever called find last decides its tooltip source.
     */
    public TooltipComponent unavailablePanel = new TooltipComponent() {
        // The colour is looked up once, when the panel is created, and reused on every paint.
        private Color color = ThemeColors.getColor("Unavailable");

        public void paintComponent(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;

            g2.setColor(color);
            // paint background
            g2.fillRect(0, 0, getWidth(), getHeight());
        }

        /**
         * Returns the key msg which corresponds to this component.
         */
        public String getTooltipKey()
        {
            return "Unavailable";
        }
    };

    public String resolve(String key) {
        String unavailableMsg = "<html>";

        // Without the reset, text from an earlier call would stay in the shared builder.
        builder().reset();
        builder().startTable();
        builder().addRow(new String[]{HtmlBuilder.cellWithSize("Unavailable", 2)});
        builder().endTable();
        unavailableMsg += builder().toHtml();
        unavailableMsg += "</html>";
        return unavailableMsg;

    }
    
    /**
     * Returns the HTML hint shown when no report range is selected.
     */
    public String getName() {
        String labelMsg = "<html>";
        builder().reset();
        builder().startTable();
        builder().addRow(
                new String[] {
                    HtmlBuilder.cellWithSize("Please select a report range to view on the timeline window (using the mouse or keyboard).", 3)});
        builder().endTable();
        labelMsg += builder().toHtml();
        labelMsg += "</html>";
        return labelMsg;
        
    }
    
    public TooltipComponent find(String name) {

        // Rebinds the panel on each lookup before handing it out.
        unavailablePanel.setTooltipSource(this, name);
        return unavailablePanel;
    }
}
