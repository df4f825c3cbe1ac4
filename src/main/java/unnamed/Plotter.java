package unnamed;

/**
 * The plot of the sampled module link: ready while the link is, and changed when it changes.
 */
public class Plotter extends BasePanel {

    public Plotter(String name, ModuleLink samples, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(samples);
        addDependent(samples);
        addChangeSource(samples);
    }
}
