/*
 * Builds an HTML fragment with one cell showing the system diagnostics icon, loaded through
 * IconLoader for the given value.
 */
package unnamed;

/**
 * Renders the system diagnostics icon as HTML.
 */
public class DiagnosticReport
{
  public static String render(Object value)
  {
    HtmlBuilder builder = new HtmlBuilder();
    builder.startHtml();
    builder.addCells(new String[] {HtmlBuilder.imageFromIcon(IconLoader.loadIcon(value, "prbs_system_diag.gif"))});
    builder.endHtml();

    return builder.toHtml();
  }
}
