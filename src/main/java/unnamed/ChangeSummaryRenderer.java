/*
 * Builds HTML summaries of configuration and software change counts from report data keyed by
 * phase, and provides a two-arrow indicator used as a tooltip source. formatReport, resolve and
 * getName each reset and refill the inherited builder() table, so every call starts from an empty
 * table and reads the result back with toHtml. The indicator builds its arrow shapes in setSize,
 * takes its state from setActive and draws both in paintComponent. find sets that state from the
 * phase's ValueValidator and hands back the same indicator each time.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;

/**
 * This class renders the summary of the detected configuration
 * and software changes.
 */
public class ChangeSummaryRenderer extends PeriodStatusReport {



	/**
	 * The arrow indicator shown for the change summary.
	 */

	public ChangeIndicator indicator = new ChangeIndicator();

	/**
	 * One indicator instance is shared by the renderer, so its arrow state is whatever the latest
	 * find call set.
	 */
	public static class ChangeIndicator extends TooltipComponent {

		/** The state data to be used in rendering */
		private BoundsRect bounds = new BoundsRect();
		private GeneralPath leftArrow = new GeneralPath();
		private GeneralPath rightArrow = new GeneralPath();
		private boolean leftActive = false;
		private boolean rightActive = false;

		/** The colors used for the rendering */
		private Color activeColor = ThemeColors.getColor("PrimaryOne");
		private Color fillColor = ThemeColors.getColor("PrimaryTwo");
		private Color outlineColor = ThemeColors.getColor("Black");


		/** Controls the size of the rendered image */
		public void setSize( final int width, final int height ) {
			// An unchanged size returns early, which keeps the existing paths and bounds instead
			// of rebuilding them.
			if((width == getSize().width) &&
			   (height == getSize().height)) return;

			super.setSize( width, height );

			// Recalculates the image's boundaries.
			bounds.setRect( 0.0d, 0.0d, width, height );

			// Computes the side of the arrows.
			final int BORDER = Math.max(Math.min(width / 5, height / 5), 1);
			// Worked example for 100 by 50: BORDER is max(min(20, 10), 1) = 10, SIDE is min(90,
			// 40) = 40 and HALF_SIDE is 20. The offsets are (100 - 40) / 2 = 30 and (50 - 40) / 2
			// = 5, so the square of side 40 is centred.
			final int SIDE = Math.min(width - BORDER, height - BORDER);
			final int HALF_SIDE = SIDE / 2;

			// Initializes the X and Y coordinates to the center of the panel.
			final int WMIDDLE = (width - SIDE) / 2;
			final int HMIDDLE = (height - SIDE) / 2;

			// Constructs the left arrow.
			leftArrow.reset();

			// In the example the left triangle runs from (50, 5) down to (50, 45) and to the point
			// (30, 25). The right one shares the vertical edge and points to (70, 25), so the two
			// together form a diamond split down the middle.
			leftArrow.moveTo(WMIDDLE + HALF_SIDE, HMIDDLE);
			leftArrow.lineTo(WMIDDLE + HALF_SIDE, HMIDDLE + SIDE);
			leftArrow.lineTo(WMIDDLE, HMIDDLE + HALF_SIDE);
			leftArrow.closePath();

			// Constructs the right arrow.
			rightArrow.reset();

			rightArrow.moveTo(WMIDDLE + HALF_SIDE, HMIDDLE);
			rightArrow.lineTo(WMIDDLE + SIDE, HMIDDLE + HALF_SIDE);
			rightArrow.lineTo(WMIDDLE + HALF_SIDE, HMIDDLE + SIDE);
			rightArrow.closePath();
		}


		/** Called to set the state of the arrows */

		public void setActive( final boolean isOn0, final boolean isOn1 ) {
			this.leftActive = isOn0;
			this.rightActive = isOn1;
		}


		/** Called to render the component */

		public void paintComponent( final Graphics graphics ) {
			final Graphics2D g2 = (Graphics2D) graphics;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					    RenderingHints.VALUE_ANTIALIAS_OFF);

			// With both arrows off, only the tips overlay can be painted. Antialiasing is on only
			// for the arrow shapes and is turned off again after them.
			if(leftActive || rightActive) {
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						    RenderingHints.VALUE_ANTIALIAS_ON);

				g2.setColor(outlineColor);
				g2.draw(leftArrow);
				g2.draw(rightArrow);

				// Fills come after the outlines, so the active colour is painted over each active
				// arrow's interior.
				if(leftActive) {
					g2.setColor(activeColor);
					g2.fill(leftArrow);
				}

				if(rightActive) {
					g2.setColor(activeColor);
					g2.fill(rightArrow);
				}

				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						    RenderingHints.VALUE_ANTIALIAS_OFF);
			}

			// When tips are enabled, the whole component area gets a 40 percent opaque wash of
			// fillColor drawn over the arrows.
			if(isTipsEnabled()) {
				g2.setComposite(AlphaComposite.getInstance(
					AlphaComposite.SRC_OVER, .4f));

				g2.setColor(fillColor);
				g2.fill(bounds);
			}
		}

		public String getTooltipKey( ) {
			// The key carries both flags, for example "Configuration [true false]" when only the
			// left arrow is active.
			return "Configuration [" + leftActive +
				" " + rightActive + "]";
		}
	}

	//=========================================================================
	// Class Methods
	//=========================================================================
	public String formatReport(ConfigDiff diff, String phase)
	{
		builder().reset();
		builder().startTable();
		// Any other phase produces an empty table with no rows.
		if(phase.equals("config") || phase.equals("software"))
		{
			builder().addRow(new String[] {
				HtmlBuilder.cellWithSize("Configuration Changes Detected : ", 2), HtmlBuilder.widthCell(15), HtmlBuilder.cellWithSize(Integer.toString(diff.getConfigChanges().size()), 2)
			});
			builder().addRow(new String[] {
				HtmlBuilder.cellWithSize("Software Changes Detected : ", 2), HtmlBuilder.widthCell(15), HtmlBuilder.cellWithSize(Integer.toString(diff.getSoftwareChanges().size()), 2)
			});
		}
		builder().endTable();
		return builder().toHtml();
	}



	public String resolve(String phase)
	{
		ConfigDiff diff = (ConfigDiff)getReportData().get(phase);
		return (new StringBuffer()).append("<html>").append(buildText()).append(formatReport(diff, phase)).append("</html>").toString();
	}

	public String getName()
	{
		// This always reads the "config" entry, unlike resolve. Rows use size 3, and the software
		// row is tinted with the Highlight theme colour.
		ConfigDiff diff = (ConfigDiff)getReportData().get("config");
		String html = (new StringBuffer()).append("<html>").append(buildText()).append("<tr><td height = 1></td></tr>").toString();
		Color theColor = ThemeColors.getColor("Highlight");
		builder().reset();
		builder().startTable();
		builder().addRow(new String[] {
			HtmlBuilder.cellWithSize("Configuration Changes Detected : ", 3), HtmlBuilder.widthCell(15), HtmlBuilder.cellWithSize(Integer.toString(diff.getConfigChanges().size()), 3)
		});
		builder().addColoredRow(new String[] {
			HtmlBuilder.cellWithSize("Software Changes Detected : ", 3), HtmlBuilder.widthCell(15), HtmlBuilder.cellWithSize(Integer.toString(diff.getSoftwareChanges().size()), 3)
		}, theColor);
		builder().endTable();
		html = (new StringBuffer()).append(html).append(builder().toHtml()).toString();
		html = (new StringBuffer()).append(html).append("</html>").toString();
		return html;
	}

	public TooltipComponent find(String phase)
	{
		ValueValidator item = (ValueValidator)getReportData().get(phase);
		// The phase is passed to both checks: the name check drives the left arrow and the value
		// check drives the right one.
		indicator.setActive(item.isValidName(phase), item.isValidValue(phase));
		indicator.setTooltipSource(this, phase);
		return indicator;
	}


}
