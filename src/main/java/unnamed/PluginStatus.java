package unnamed;

import javax.swing.Icon;

/**
 Describes the status of the detected plug-in module.

 */
public final class PluginStatus extends CodedEnum
   implements LabelledItem
{

   /**
    Indicates that the type of the plug-in in this slot is being checked.
    */
   public
    final static PluginStatus CHECKING =
      new PluginStatus( "Checking ...", "Checking the plug-in type", "prob_checking.gif", 0 );


   /**
    Indicates that the plug-in is ready.
    */
   public
    final static PluginStatus OK =
      new PluginStatus( "OK", "Plug-in is ready", "tick32.gif", 1 );


   /**
    Indicates that no plug-in module is found in the slot.
    */
   public final static PluginStatus MISSING =
      new PluginStatus(
         "Missing",
         "No plug-in detected in the slot",
         "prob_mismatch.png",
         2);


   /**
    Indicates that the plug-in module is different from the type expected.
    */
   public final static PluginStatus MISMATCH =
      new PluginStatus(
         "Mismatch",
         "The plug-in type detected in the slot is different from what was expected",
         "prob_mismatch.png",
         3);


   /**
    Indicates that the configuration settings of the plug-in module are incorrect.
    */
   public final static PluginStatus INVALID_SETTINGS =
      new PluginStatus(
         "Invalid Settings",
         "The configuration settings for the plug-in are incorrect",
         "prob_mismatch.png",
         4);


   /**
    Indicates that the plug-in module hardware is incompatible with the node software.
    */
   public final static PluginStatus INCOMPATIBLE_HW_SW =
      new PluginStatus(
         "Incompatible Hw/Sw",
         "The hardware of the plug-in is incompatible with the node software. " +
           "Upgrade the node software to resolve this problem.",
         "prob_mismatch.png",
         5);


   /**
    Indicates that a plug-in was detected where none was expected.
    */
   public final static PluginStatus UNEXPECTED =
      new PluginStatus(
         "Unexpected",
         "A plug-in has been detected when one was not expected",
         "prob_mismatch.png",
         6);


   /**
    Indicates that the detected plug-in type is not supported for the slot.
    */
   public final static PluginStatus INCOMPATIBLE =
      new PluginStatus(
         "Incompatible",
         "A plug-in type that is not supported for the slot has been detected",
         "prob_mismatch.png",
         7);


   private final String description;
   private final Icon icon;


   /**
    * fromId finds a status by the code passed to super, 0 to 7 for the constants above.
    */
   private PluginStatus (
         final String name,
         final String description,
         final String iconName,
         final int value )
   {
      super(name, value);
      Preconditions.checkNotNull((Object) description);

      this.description = description;

      // Each icon is loaded once when the class initialises, relative to this class. Several
      // statuses share one image file.
      icon = IconLoader.loadIcon( this, iconName );

   }


   /**
    * Returns the long description, not the short name given to super.
    */
   public String getName () {
      return description;
   }


   public Icon getIcon () {
      return icon;
   }


   public static PluginStatus fromId (final int code) {
      // The cast relies on forCode returning an instance registered for this class.
      return (PluginStatus)forCode(PluginStatus.class, code);
   }

}
