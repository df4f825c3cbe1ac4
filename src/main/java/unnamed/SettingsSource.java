package unnamed;

/**
 * An object that provides display settings.
 */
public interface SettingsSource extends ChangeSource, StateListener2 {

   /**
    * Returns the display settings.
    *
    * @return The status display settings
    */
   CircuitRate getSettings();

   /**
    * Returns the handler for the settings.
    *
    * @return The handler
    */
   Snapshot getHandler();

   /**
    * Returns the index of this source alongside its settings and handler.
    */
   int getIndex();

}

/* This is the bottom of SettingsSource.java */
