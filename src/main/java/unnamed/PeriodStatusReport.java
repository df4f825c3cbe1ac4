/*
 * Renders a one-row HTML table giving the period of its ChannelSlot. setReportData must be called
 * before buildText, whose precondition check rejects a slot that was never set.
 */
package unnamed;

public abstract class PeriodStatusReport implements NameResolver {
   private ChannelSlot reportData = null;
   private HtmlBuilder builder = new HtmlBuilder();

   public void setReportData(ChannelSlot reportData) {
      Preconditions.notNull(reportData);
      this.reportData = reportData;
   }

   public ChannelSlot getReportData() {
      return this.reportData;
   }

   public String buildText() {
      Preconditions.notNull(this.reportData);
      String period = TimeFormatter2.formatTimeRange(this.reportData.getStart(), this.reportData.getEnd());
      // The shared builder is reset first, so each call returns only this table.
      this.builder().reset();
      this.builder().startTable();
      this.builder().addRow(new String[]{HtmlBuilder.cellWithSize("Period: ", 2), HtmlBuilder.widthCell(15), HtmlBuilder.cellWithWidth(period, false, 2, "100%")});
      this.builder().endTable();
      return this.builder().toHtml();
   }

   public HtmlBuilder builder() {
      return this.builder;
   }
}
