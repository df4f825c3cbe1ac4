/*
 * Reads and writes string values keyed by a ContextId.
 */
package unnamed;

public interface PropertyAccessor extends Component2
{
  public String getValue(ContextId cid);
  public void setValue(ContextId cid, String s);
}
