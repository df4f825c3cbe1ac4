package unnamed;

/**
 * One column of a device's table: its name and the type of its values.
 */
public interface Channel {
    String getName();

    Class getType();
}
