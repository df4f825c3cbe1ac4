package unnamed;

/**
 * Callback receiving a ScreenIdentifier event, registered through ComponentHost.addHandler.
 */
public interface Handler {
      
    public void handle(ScreenIdentifier event);
}
