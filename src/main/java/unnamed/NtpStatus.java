/*
 * Fixed set of time-sync status values, each with a display text, a code, a description, an icon
 * and an active flag. fromValue maps a code back to its constant through CodedEnum.forCode.
 */
package unnamed;

import javax.swing.Icon;

/**
 * Lists possible sync status values.
 */
public class NtpStatus
   extends CodedEnum
{
   /**
    * Codes run from 0 to 3, and only RUNNING and SUCCESS are marked active.
    */
   public static final NtpStatus IDLE = new NtpStatus("Idle", "Inactive", 0, "ntp_idle_16.png", false);
   public static final NtpStatus RUNNING = new NtpStatus("Running", "Updating from time server...", 1, "ntp_running_16.png", true);
   public static final NtpStatus SUCCESS = new NtpStatus("Success", "Time updated from time server", 2, "ntp_ok_16.png", true);
   public static final NtpStatus FAIL = new NtpStatus("Fail", "Failed to contact time server", 3, "ntp_fail_16.png", false);

   private final Icon icon;
   private final String description;
   private final boolean active;

   private NtpStatus(String text, String description, int value, String iconName, boolean active)
   {
      super(text, value);

      this.description = description;
      // The icon is loaded once, when the constant is created during class initialization.
      this.icon = IconLoader.loadIcon(this, iconName);
      this.active = active;
   }

   public Icon getIcon()
   {
      return icon;
   }

   public static NtpStatus fromValue(int code)
   {
      return (NtpStatus)forCode(NtpStatus.class, code);
   }

   public String getDescription()
   {
      return description;
   }

   public boolean isActive()
   {
      return active;
   }
}
