package unnamed;

/**
 * Holds a single model reference.
 */
public class RecordHolder extends BaseView implements Disposable {
    
    /**
     * Null until setModel is called. getDefaultAddress returns whatever was last set.
     */
    private IpAddress model7;
    public RecordHolder(String name, NamedSource source) {
        super(source);
    }
    
    public void setModel(IpAddress model) {
        this.model7 = model;
    }
    
    public IpAddress getDefaultAddress() {
        return model7;
    }
    
}
