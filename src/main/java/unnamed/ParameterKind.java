package unnamed;

/**
 * The action run with the parameter given to ParameterListener.onParamChanged.
 */
public interface ParameterKind {

    void invoke(Object parameter);
}
