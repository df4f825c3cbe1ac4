/*
 * Component2 that also exposes an OperationMode through getValue.
 */
package unnamed;

public interface TreeSource extends Component2 {


	public OperationMode getValue();


}
