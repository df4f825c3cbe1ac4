/*
 * Hands out keyboard mnemonics so components do not share keys. Taken keys are kept in one set in
 * upper-case form, and the constructor seeds the set from the main frame's menu bar when a frame
 * exists. allocate tries the preferred key first, then each character of the component's text in
 * order, and reserves whichever key it picks.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;

public class MnemonicAllocator
{
   private Set mnemonics = new HashSet();

   public MnemonicAllocator()
   {
      JFrame frame = MainFrame.findMainFrame();

      if (frame != null)
      {
         registerFrame(frame);
      }
   }

   public void reserve(int c)
   {
      mnemonics.add(new Integer(normalizeKey(c)));
   }

   private boolean isTaken(int c)
   {
      // Only values that fit in a char and are letters or digits can be free; spaces, punctuation
      // and out-of-range values count as taken.
      if ((c >> 16 == 0) && Character.isLetterOrDigit((char)c))
      {
         return mnemonics.contains(new Integer(normalizeKey(c)));
      }
      return true;
   }

   private int normalizeKey(int c)
   {
      // Lower-case letters map to upper case, so e becomes E and both cases share one entry.
      if (c >= 'a' && c <= 'z')
      {
         int k = 'A' + (c - 'a');
         return k;
      }

      return c;
   }

   public void registerFrame(JFrame frame)
   {
      JMenuBar menuBar = frame.getJMenuBar();

      if (menuBar != null)
      {
         registerMenuBar(menuBar);
      }
   }

   public void registerMenuBar(JMenuBar menuBar)
   {
      // Only the menus directly on the bar are reserved, not the items inside them.
      for (int i = 0; i < menuBar.getMenuCount(); ++i)
      {
         registerMenuItem(menuBar.getMenu(i));
      }
   }

   public void registerMenuItem(JMenuItem menu)
   {
      reserve(menu.getMnemonic());
   }

   public void assignLabel(JLabel label, int preference)
   {
      int key = allocate(label.getText(), preference);
      if (key != 0)
      {
         label.setDisplayedMnemonic(key);
      }
   }

   public void assignButton(JButton button, int preference)
   {
      int key = allocate(button.getText(), preference);
      if (key != 0)
      {
         button.setMnemonic(key);
      }
   }

   public void assignRadioButton(JRadioButton radioButton, int preference)
   {
      int key = allocate(radioButton.getText(), preference);
      if (key != 0)
      {
         radioButton.setMnemonic(key);
      }
   }

   private int allocate(String text, int preference)
   {
      if (!isTaken(preference))
      {
         reserve(preference);
         return preference;
      }

      // Example: with T taken and the text Set Defaults, S is reserved and returned if free;
      // otherwise e is tried and returned as E.
      int key = 0;
      int index = 0;

      while (index < text.length())
      {
         key = text.charAt(index);
         ++index;

         if (!isTaken(key))
         {
            reserve(key);
            System.err.println("Mnemonic Allocator - '" +
                               (char)preference + "' was already in use. New mnemonic is '" +
                               (char)normalizeKey(key) + "'");
            // Returns the upper-cased key, matching the reserved entry.
            return normalizeKey(key);
         }
      }

      System.err.println("Mnemonic Allocator - Can't allocate mnemonic: '" +
                         (char)preference + "' or '" + text + "'");
      // 0 means nothing could be assigned, and the assign methods then leave the component's
      // mnemonic unchanged.
      return 0;
   }
}
