/*
 * Builds HTML tooltip text for BER range statistics. Each tooltip is a header from buildText
 * followed by a table of the highest, lowest and average values, each formatted with the
 * statistic's own DoubleFormatter. The table is built in builder(), which each build resets first,
 * so rows from one tooltip do not carry into the next.
 */
package unnamed;

import java.awt.Color;

/**
 * Specialization of PeriodStatusReport for the BER statistics tooltip.
 */
public class BerTooltipReport extends PeriodStatusReport
{
	/**
	 * Only the key "ber" produces rows, and any other key yields an empty table. The key must not
	 * be null, because equals is called on it.
	 */
	public String buildTooltipBody(RangeStatistic stats, String key)
	{
		// Clears any rows left in the builder from an earlier build.
		builder().reset();
		
		builder().startTable();
		
		DoubleFormatter df = stats.getFormatter();
		
		if(key.equals("ber"))
		{	
			builder().addRow
			(
				new String[] 
				{
					HtmlBuilder.cellWithSize("Highest Value: ",2),
					HtmlBuilder.widthCell(15),
					HtmlBuilder.cellWithSize(df.format(stats.getMaximum()),2)
				}
			);
			builder().addRow
			(
				new String[] 
				{
					HtmlBuilder.cellWithSize("Lowest Value : ",2),
					HtmlBuilder.widthCell(15),
					HtmlBuilder.cellWithSize(df.format(stats.getMinimum()),2)
				}
			);
			builder().addRow
			(
				new String[] 
				{
					HtmlBuilder.cellWithSize("Average Value: ",2),
					HtmlBuilder.widthCell(15),
					HtmlBuilder.cellWithSize(df.format(stats.getMean()),2)
				}
			);
		}
		builder().endTable();
		
		return builder().toHtml();
	}
	
	public String resolve(String key)
	{
		ChannelSlot data = this.getReportData();
		// The cast assumes the value stored under key is a RangeStatistic. buildTooltipBody
		// dereferences it, so a missing entry fails there.
		RangeStatistic stats = (RangeStatistic)data.get(key);
		
		StringBuffer toolTip = new StringBuffer();

		String header = buildText();
		
		String body = buildTooltipBody(stats,key);
        
		toolTip.append("<html>");
		toolTip.append(header);
		toolTip.append(body);
		toolTip.append("</html>");
        
		return toolTip.toString();
	}
	
	/**
	 * Unlike resolve, this always reads the "ber" entry and uses font size 3. It tints the highest
	 * and average rows with the Highlight colour.
	 */
	public String getName()
	{
		ChannelSlot data = this.getReportData();
		RangeStatistic stats = (RangeStatistic)data.get("ber");
		
		Color lineColor = ThemeColors.getColor("Highlight");

		StringBuffer toolTip = new StringBuffer();
        	
		toolTip.append("<html>");
		toolTip.append(buildText());
		// A one-pixel spacer row between the header and the statistics table.
		toolTip.append("<tr><td height = 1></td></tr>");

		builder().reset();
		
		builder().startTable();
		
		DoubleFormatter df = stats.getFormatter();
		
		builder().addColoredRow
		(
			new String[] 
			{
				HtmlBuilder.cellWithSize("Highest Value: ",3),
				HtmlBuilder.widthCell(15),
				HtmlBuilder.cellWithSize(df.format(stats.getMaximum()),3)
			}, lineColor
		);
		builder().addRow
		(
			new String[] 
			{
				HtmlBuilder.cellWithSize("Lowest Value : ",3),
				HtmlBuilder.widthCell(15),
				HtmlBuilder.cellWithSize(df.format(stats.getMinimum()),3)
			}
		);
		builder().addColoredRow
		(
			new String[] 
			{
				HtmlBuilder.cellWithSize("Average Value: ",3),
				HtmlBuilder.widthCell(15),
				HtmlBuilder.cellWithSize(df.format(stats.getMean()),3)
			}, lineColor
		);
		builder().endTable();
		
        toolTip.append(builder().toHtml());
		toolTip.append("</html>");
        
		return toolTip.toString();
	}

	public TooltipComponent find(String s)
	{
		assert false;
		return null;
	}
}
