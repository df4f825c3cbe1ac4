package unnamed;

/**
 * Hands the load controller's events to the loader it was made for.
 */
public class LoaderEventListener implements BucketListener {
    private final FtpSoftwareLoader loader;

    public LoaderEventListener(FtpSoftwareLoader loader) {
        this.loader = loader;
    }

    public void handleEvent(NamedValueEvent event) {
        FtpSoftwareLoader.dispatchEvent(loader, event);
    }
}
