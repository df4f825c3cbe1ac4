package unnamed;

/**
 * One field of a ParameterModel: the key it is looked up by, the text shown for it and the type
 * of its values.
 */
public interface ParameterField {

    String getKey();

    String getValue();

    Class getType();
}
