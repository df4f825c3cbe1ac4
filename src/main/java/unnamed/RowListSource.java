/*
 * A Component2 that also exposes its rows as an untyped List.
 */
package unnamed;

import java.util.List;

public interface RowListSource extends Component2 {
  List getRows();
}
