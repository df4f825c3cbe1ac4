/*
 * Empty class, used as the type of an ignored constructor argument.
 */
package unnamed;

public class ServerAddressTable$AccessTag {}
