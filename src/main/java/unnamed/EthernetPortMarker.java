/*
 * Adds no members to Component2; implementing it only tags a type.
 */
package unnamed;

public interface EthernetPortMarker extends Component2 {
}
