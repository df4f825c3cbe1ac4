package unnamed;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * A check box whose enabled state and painting go through a painter,
 * and which notifies range selection listeners when it is actioned.
 */
public class ActionCheckBox extends JCheckBox implements Themeable {

   private ScrollBarPainter painter;

   /**
    * Creates the check box.
    */
   public ActionCheckBox() {
      super();

      // Every action event on the box is passed on to the range selection listeners.
      addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            fireAction();
         }
      });

      this.painter = new ScrollBarPainter(this, 0);
   }

   /**
    * Sets the enabled state through the painter.
    *
    * @param enabled <CODE>true</CODE> to make it enabled, or
    *                <CODE>false</CODE> to make it disabled
    *
    * @see javax.swing.JComponent#setEnabled(boolean)
    */
   public void setEnabled(boolean enabled) {
      // Does not call super.setEnabled. The component's own enabled state changes only through
      // setEnabledBase.
      this.painter.setEnabled(enabled);
   }

   /**
    * Sets the enabled state of the base component.
    *
    * @param enabled <CODE>true</CODE> to make it enabled, or
    *                <CODE>false</CODE> to make it disabled
    *
    * @see javax.swing.JComponent#setEnabled(boolean)
    */
   public void setEnabledBase(boolean enabled) {
      // Sets the JComponent state directly, bypassing the painter.
      super.setEnabled(enabled);
   }

   /**
    * Paints the check box through the painter.
    *
    * @see java.awt.Component#paint(java.awt.Graphics)
    */
   public void paint(Graphics graphics) {
      // All painting goes through the painter. paintBase is the route to the normal JCheckBox
      // painting.
      this.painter.paint(graphics);
   }

   /**
    * Paints the base component.
    */
   public void paintBase(Graphics graphics) {
      super.paint(graphics);
   }

   public void setLabelText(String text) {
      setText(text);
   }

   public void setMnemonicChar(char mnemonic) {
      setMnemonic(mnemonic);
   }

   public boolean isChecked() {
      return isSelected();
   }

   /**
    * Adds a range selection listener.
    */
   public synchronized void addRangeSelectionListener(RangeSelectionListener listener) {
      listenerList.add(RangeSelectionListener.class, listener);
   }

   /**
    * Sends action notification.
    */
   public void fireAction() {
      Object[] listeners = listenerList.getListenerList();
      RangeEvent event = new RangeEvent(this);

      // EventListenerList stores (class, listener) pairs. Walking from the end notifies the most
      // recently added listener first.
      for (int i = listeners.length - 2; i >= 0; i -= 2) {
         if (listeners[i] == RangeSelectionListener.class) {
            RangeSelectionListener listener = (RangeSelectionListener) listeners[i + 1];
            listener.onRangeChanged(event);
         }
      }
   }

}

/* This is the bottom of ActionCheckBox.java */
