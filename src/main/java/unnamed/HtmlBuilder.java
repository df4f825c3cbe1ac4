/*
 * Builds HTML text in two ways. Instance methods append page, table and row markup to one growing
 * buffer that toHtml returns, and static helpers return standalone fragments such as cells, fonts,
 * images and breaks. Callers usually make cells with the static helpers and pass the strings to
 * addRow, addColoredRow or addCells. Nothing checks that start and end calls are paired, so
 * callers close each table and page themselves.
 */
package unnamed;

import java.awt.Color;

import javax.swing.ImageIcon;

/**
 * Convenience class for building HTML strings.
 */
public class HtmlBuilder
{
   /**
    * Shared by every instance method; reset empties it so the same builder can produce a new
    * document.
    */
   private StringBuffer html = new StringBuffer();

   public String toHtml()
   {
      return html.toString();
   }

   public void reset()
   {
      html.delete(0, html.length());
   }

   public void startHtml()
   {
      html.append("<html><body>");
   }

   public void endHtml()
   {
      html.append("</body></html>");
   }

   public void startTable()
   {
      openTable("align =\"left\" cellpadding=\"0\" cellspacing=\"0\"");
   }

   public void openTable(String options)
   {
      html.append("<table ").append(options).append(">");
   }

   public void endTable()
   {
      html.append("</table>");
   }

   /**
    * Each cell string is appended as is, so it must already be a full td element, for example from
    * cellText; with assertions disabled a null cell is appended as the text null.
    */
   public void addRow(String[] cells)
   {
      html.append("<tr align=\"left\">");

      for (int i = 0; i < cells.length; i++)
      {
         Object cellObject = cells[i];

         assert cellObject != null;
         html.append(cellObject);
      }

      html.append("</tr>");
   }

   public void addColoredRow(String[] cells, Color rowColor)
   {
      // Each color component becomes two hex digits, so Color(255, 8, 0) gives the color value
      // ff0800.
      html.append("<tr align=\"left\" bgcolor=\"#");
      
      html.append(hexByte(rowColor.getRed()));
      html.append(hexByte(rowColor.getGreen()));
      html.append(hexByte(rowColor.getBlue()));
      html.append("\">");

      for (int i = 0; i < cells.length; i++)
      {
         Object cellObject = cells[i];

         assert cellObject != null;
         html.append(cellObject);
      }

      html.append("</tr>");
   }

   public void addCells(String[] cells)
   {
      for (int i = 0; i < cells.length; i++)
      {
         Object cellObject = cells[i];

         assert cellObject != null;
         html.append(cellObject);
      }
   }

   public static String widthCell(int width)
   {
      StringBuffer cell = new StringBuffer();

      cell.append("<td align=\"left\" width=\"");
      cell.append(width);
      cell.append("\"></td>");

      return cell.toString();
   }

   public static String emptyCell()
   {
      return "<td></td>";
   }

   public static String cellText(String text)
   {
      return cellWithFont(text, false, 3);
   }

   /** This allows you to set the font size of a cell by passing
    * in the 'size' param within the HTML font tag
    */
   public static String cellWithSize(String text, int size)
   {
      return cellWithFont(text, false, size);

   }

   public static String cellWithWidth(String text, boolean bold, int size, String width)
   {
      return cellWithSpan(text, bold, size, width, 1);
   }

   /**
    * A null text returns an empty string, so no td is produced and later cells in the row shift
    * left. Otherwise, for example with text A, bold, size 2, width 50 and span 3, the result is a
    * td with colspan 3, width 50, nowrap and middle alignment, holding a size 2 sans-serif font
    * with bold tags around A. The text is inserted without escaping.
    */
   public static String cellWithSpan(String text, boolean bold, int size,
                                     String width, int span)
   {
      if (text == null)
      {
         return "";
      }

      StringBuffer cell = new StringBuffer();

      cell.append("<td");
      cell.append(" colspan=\"").append(span).append("\"");

      if (width != null)
      {
         cell.append(" width=\"").append(width).append("\"");
      }

      cell.append(" nowrap=\"nowrap\"");
      cell.append(" valign=\"middle\"><font face=\"sans-serif\" size=\"").append(size).append("\">");

      if (bold)
      {
         cell.append("<b>");
         cell.append(text);
         cell.append("</b>");
      }
      else
      {
         cell.append(text);
      }

      cell.append("</font></td>");

      return cell.toString();
   }

   public static String cellWithFont(String text, boolean bold, int size)
   {
      return cellWithWidth(text, bold, size, null);
   }

   public static String paragraphStart()
   {
      return "<p>";
   }

   public static String paragraphEnd()
   {
      return "</p>";
   }

   /**
    * Bold wraps underline and the closing tags come in reverse order, so the tags nest correctly;
    * null text yields an empty string.
    */
   public static String fontText(String text, boolean bold, boolean underline, int size)
   {
      if (text == null)
      {
         return "";
      }

      StringBuffer fontText = new StringBuffer();

      fontText.append("<font face=\"sans-serif\" size=\"");
      fontText.append(size);
      fontText.append("\">");

      if (bold)
      {
         fontText.append("<b>");
      }

      if (underline)
      {
         fontText.append("<u>");
      }

      fontText.append(text);

      if (underline)
      {
         fontText.append("</u>");
      }

      if (bold)
      {
         fontText.append("</b>");
      }

      fontText.append("</font>");

      return fontText.toString();
   }

   public static String imageFromIcon(ImageIcon icon)
   {
      // The icon description is used as the img src, so it must hold a location the HTML renderer
      // can load.
      return imageFromSource(icon.getDescription());
   }

   public static String imageFromSource(String src)
   {
      StringBuffer buff = new StringBuffer();
      buff.append("<img src=\"").append(src).append("\" align=\"bottom\">");
      return buff.toString();
   }

   public static String lineBreak()
   {
      return "<br>";
   }

   /**
    * Pads single-digit values, so 8 becomes 08; Color components lie in 0 to 255 and so always fit
    * in two digits.
    */
   private String hexByte(int b)
   {
      String s = Integer.toHexString(b);
      if (s.length() < 2)
      {
         s = "0" + s;
      }
      return s;
   }
}
