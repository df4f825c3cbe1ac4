package unnamed;

/**
 * A ChangeSource from which the value of a time synchronization
 * status can be obtained.
 */
public interface TimeSyncStatusProvider
   extends StateListener2, ChangeSource
{
   /**
    * Returns the current synchronization status.
    */
   NtpStatus getSyncStatus();
}
