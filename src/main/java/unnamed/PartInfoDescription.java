/*
 * Builds an HTML label listing the parts from a PartProvider, where each part writes its own HTML
 * followed by a paragraph start. An empty list gives a single message paragraph instead. The
 * provider is registered as a dependent.
 */
package unnamed;

public class PartInfoDescription
  extends BasePanel
  implements Labeled
{
  private PartProvider partSource;
  
  public PartInfoDescription(String paramString, PartProvider paramPartProvider, NamedSource paramNamedSource)
  {
    super(paramNamedSource);
    Preconditions.checkNotNull(paramPartProvider);
    partSource = paramPartProvider;
    addDependent(partSource);
  }
  
  public String getLabel()
  {
    PartDescription[] arrayOfPartDescription = partSource.getParts();
    HtmlBuilder localHtmlBuilder = new HtmlBuilder();
    localHtmlBuilder.startHtml();
    if (arrayOfPartDescription.length == 0)
    {
      String[] arrayOfString = { HtmlBuilder.paragraphStart(), HtmlBuilder.fontText("No part information for the selected plug-in.", false, false, 12), HtmlBuilder.paragraphEnd() };
      localHtmlBuilder.addCells(arrayOfString);
    }
    else
    {
      for (int i = 0; i < arrayOfPartDescription.length; i++)
      {
        arrayOfPartDescription[i].writeHtml(localHtmlBuilder);
        localHtmlBuilder.addCells(new String[] { HtmlBuilder.paragraphStart() });
      }
    }
    localHtmlBuilder.endHtml();
    return localHtmlBuilder.toHtml();
  }
}
