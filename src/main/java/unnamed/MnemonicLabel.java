/*
 * JLabel that, for text wrapped in <html>…</html>, underlines the displayed mnemonic letter and
 * colours the text with the disabled colour while the label is disabled. The unprocessed text is
 * kept in a field. Every change to text, enabled state or mnemonic rebuilds the shown HTML from
 * it, so added tags never pile up. Other text is passed through unchanged.
 */
package unnamed;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Adds support for HTML formatting in a JLabel that contains a mnemonic.
 *
 */
public class MnemonicLabel extends JLabel
{
    private String text;

    public void setText(String s)
    {
        // super.setText ends up holding the decorated version, so getText returns that markup
        // rather than this string.
        this.text = s;
        super.setText(s);
        updateText();
    }

    public void setEnabled(boolean b)
    {
        super.setEnabled(b);
        updateText();
    }


    public void setDisplayedMnemonic(int i)
    {
        super.setDisplayedMnemonic(i);
        updateText();
    }

    private void updateText()
    {
        String s = text;
        if (s != null && s.startsWith("<html>") && s.endsWith("</html>"))
        {
            // Underlining keeps the leading "<html>" and trailing "</html>" in place, which
            // applyDisabledStyle needs in order to split the text.
            s = underlineMnemonic(s);
            s = applyDisabledStyle(s);
        }
        super.setText(s);
    }

    private String underlineMnemonic(String text)
    {
        int mnemonic = getDisplayedMnemonic();
        // Both sides are lowercased, so the match ignores case while the inserted character keeps
        // its own case. For example, mnemonic 'F' on "<html>Save <b>file</b></html>" matches index
        // 14 and yields "<html>Save <b><u>f</u>ile</b></html>".
        int idx = indexOfMnemonic(text.toLowerCase(), Character.toLowerCase((char)mnemonic));
        if (idx >= 0)
        { //Underline mnemonic
            StringBuffer buff = new StringBuffer();
            buff.append(text.substring(0, idx));
            buff.append("<u>");
            buff.append(text.charAt(idx));
            buff.append("</u>");
            buff.append(text.substring(idx + 1));
            return buff.toString();
        }
        else
        {
            return text;
        }
    }

    private String applyDisabledStyle(String text)
    {
        if (isEnabled())
        {
            return text;
        }
        ColorUIResource color = MetalLookAndFeel.getControlDisabled();
        StringBuffer buff = new StringBuffer();
        buff.append("color: ");
        buff.append(toHex(color));
        return wrapWithDiv(text, buff.toString());
    }

    private String toHex(Color color)
    {
        StringBuffer buff = new StringBuffer();
        buff.append("#");
        // Each channel becomes two lowercase hex digits; for example, RGB (10, 200, 5) gives
        // "#0ac805".
        buff.append(padHex(color.getRed(), 2));
        buff.append(padHex(color.getGreen(), 2));
        buff.append(padHex(color.getBlue(), 2));
        return buff.toString();
    }

    private String padHex(int digit, int minWidth)
    {
        String s = Integer.toHexString(digit);
        while (s.length() < minWidth)
        {
            s = "0" + s;
        }
        return s;
    }

    private String wrapWithDiv(String text, String style)
    {
        StringBuffer buff = new StringBuffer();
        // Only the body between "<html>" and "</html>" is wrapped, giving "<html><div
        // style="color: #0ac805">body</div></html>".
        buff.append(text.substring(0, "<html>".length()));
        buff.append("<div style=\"");
        buff.append(style);
        buff.append("\">");
        buff.append(text.substring(
            "<html>".length(), text.length() - "</html>".length()));
        buff.append("</div>");
        buff.append(text.substring(text.length() - "</html>".length()));
        return buff.toString();
    }

    /**
     * Returns the first occurrence of the specified character in this HTML
     * string, skipping characters inside tags.
     *
     * @return the index of the first occurrence of the character in the
     *          character sequence represented by this object, or
     *          <code>-1</code> if the character does not occur.
     */
    private int indexOfMnemonic(String text, char ch)
    {
        boolean inTag = false;
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            // Characters from '<' up to the next '>' are skipped, so a letter in a tag name, such
            // as the 'b' of "<b>", is never chosen.
            if (inTag)
            {
                if (c == '>')
                {
                    inTag = false;
                }
            }
            else
            {
                if (ch == c)
                {
                    return i;
                }
                else if (c == '<')
                {
                    inTag = true;
                }
            }
        }
        return -1;
    }
}
