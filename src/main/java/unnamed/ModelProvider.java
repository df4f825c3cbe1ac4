package unnamed;

/**
 * This interface allows classes to supply a {@link SliderModel}.
 */
public interface ModelProvider
{
    /**
     * Obtain the supplier's <code>SliderModel</code>.
     *
     * @return the supplier's model.
     */
    SliderModel getModel();
}
