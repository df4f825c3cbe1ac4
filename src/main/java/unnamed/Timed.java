package unnamed;

/**
 * Marks an event whose value is a measurement over time. It declares no members of its own.
 */
public interface Timed
{
}
