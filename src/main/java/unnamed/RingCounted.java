/*
 * Component exposing a readable and settable ring count and a limit getter.
 */
package unnamed;

public interface RingCounted extends Component2 {

  public int getRingCount(); 

  public void setRingCount(int ringCount);

  public int getRingCountLimit();
}
