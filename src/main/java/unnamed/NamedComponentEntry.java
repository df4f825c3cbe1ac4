package unnamed;

import java.awt.Component;

/**
 * Information for a single menu entry containing a {@link Component}-based
 * dialog.
 */
public abstract class NamedComponentEntry implements ViewPanel
{
   private final String name;
   private final ConfigSection value;
   private final Component component;

   /**
    * Initializes this entry with the menu title, the value whose text is
    * displayed with it, and the {@link Component} used in the associated
    * dialog. None of the values may be {@code null}.
    * 
    * @param title
    *           the menu item title.
    * @param value
    *           the value whose text is displayed for this entry.
    * @param component
    *           the component used in the dialog.
    */
   public NamedComponentEntry(String title, ConfigSection value,
                              Component component)
   {
      // A null argument is rejected here, so the getters and getDisplayStrings use the fields
      // without null checks.
      Preconditions.checkNotNull(title, value, component);
      this.name = title;
      this.value = value;
      this.component = component;
   }

   /**
    * @inheritDoc
    */
   public final String getTitle()
   {
      return name;
   }

   /**
    * @inheritDoc
    */
   public final Component getComponent()
   {
      return component;
   }

   /**
    * @inheritDoc
    */
   public String[] getDisplayStrings()
   {
      // With no expanded menu name the entry shows only the value's text; otherwise the expanded
      // name comes first, giving a one- or two-element array.
      String mnemonic = MenuTitles.getInstance().expandMenuName(getTitle());
      return mnemonic == null
             ? new String[] { value.toString() }
             : new String[] { mnemonic, value.toString() };
   }

   /**
    * Returns a string identifying this instance for debugging purposes. This
    * does not provide a reliable means of comparison for equality purposes.
    * 
    * @return a string containing the class and title of this instance.
    */
   public String toString()
   {
      // The runtime class name is used, so subclasses can be told apart in debug output.
      String name = "[" + getClass().getName() + "]";
      return name + " " + getTitle();
   }
}
