package unnamed;

/**
 * A module whose ports are linked through the NCC. Its ports are not known to the module itself:
 * they are asked of the PortSource under the name of the module's configuration.
 */
public interface LinkedPortGroup extends PortGroup {

    NamedItem2 getConfiguration();
}
