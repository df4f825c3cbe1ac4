package unnamed;

public interface NameResolver
{
    /**
     * Resolves given request to the path of the actual component.
     */

    String resolve(String request);

    /**
     * Returns the name of the component this resolver is responsible for.
     *
     * @return component name
     */

    String getName();

    /**
     * Takes a path as produced by resolve.
     */
    TooltipComponent find(String resolvedComponent);
}
