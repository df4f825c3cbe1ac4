/*
 * Terminal command that reads and writes three ring settings at index 0, identified as 568, 734
 * and 735: the ring count and the wrap and unwrap modes held in a ConnectionSettings. onSend
 * copies the settings out. onValues stores received values back, substituting a default and
 * logging the change when a value is rejected, and then finishes.
 */
package unnamed;

public class RingSetup extends AbstractTerminalCommand {
  private final ConnectionSettings config;


  public RingSetup( String name, Context context, Binding binding, ConnectionSettings config) {
    super( name, context, binding);
    Preconditions.requireNonNull( config);
    this.config = config;
  }

  /**
   * The order of these reads fixes the positions that onValues expects: count at 0, wrap at 1,
   * unwrap at 2.
   */
  public void onReceive( Transaction transaction) {
    transaction.add( new IntegerObject( getReadKey(), 568, 0));
    transaction.add( new IntegerObject( getReadKey(), 734, 0));
    transaction.add( new IntegerObject( getReadKey(), 735, 0));
  }

  public void onSend( Transaction transaction) {
    AlarmCriteria wrapMode = config.getLimit();
    AlarmCriteria unwrapMode = config.getDefaultLimit();
    assert wrapMode == AlarmCriteria.NORMAL || unwrapMode == AlarmCriteria.BER_10_6
         : "Should not set this wrapping configuration! Wrap mode: " + wrapMode
                      + ", Unwrap mode: " + unwrapMode;

    IntegerObject ringCount = new IntegerObject( getWriteKey(), 568, 0);
    // The count is written from the settings' limit code, and the two modes from their own codes.
    ringCount.setValue( config.getLimitCode());
    transaction.add( ringCount);

    IntegerObject wrap = new IntegerObject( getWriteKey(), 734, 0);
    wrap.setValue( wrapMode.getCode());
    transaction.add( wrap);

    IntegerObject unwrap = new IntegerObject( getWriteKey(), 735, 0);
    unwrap.setValue( unwrapMode.getCode());
    transaction.add( unwrap);
  }

  public void onValues( Object[] values) {
    int ringCount = ((IntegerObject) values[0]).getValue();
    try {
      // If setLimitCode rejects the received count, 1 is stored instead and the change from the
      // received number to 1 is logged.
      config.setLimitCode( ringCount);
    }
    catch( IllegalArgumentException e) {
      int defaultCount = 1; // fall back to 1 if the received value is rejected
      config.setLimitCode( defaultCount);
      logChange( "Ring circuit connections count", Integer.toString( ringCount), Integer.toString( defaultCount));
    }

    IntegerObject wrapMode = (IntegerObject) values[1];
    try {
      // A value that fromValue does not accept becomes NORMAL and is logged as "Unknown (n)"
      // changed to NORMAL; the unwrap mode below follows the same rule.
      config.setLimit( AlarmCriteria.fromValue( wrapMode.getValue()));
    }
    catch( IllegalArgumentException e) {
      config.setLimit( AlarmCriteria.NORMAL);
      logChange( "Ring wrapping mode",
                      "Unknown (" + wrapMode.getValue() + ")",
                      AlarmCriteria.NORMAL.toString());
    }

    IntegerObject unwrapMode = (IntegerObject) values[2];
    try {
      config.setDefaultLimit( AlarmCriteria.fromValue( unwrapMode.getValue()));
    }
    catch( IllegalArgumentException e) {
      config.setDefaultLimit( AlarmCriteria.NORMAL);
      logChange( "Ring unwrapping mode",
                      "Unknown (" + unwrapMode.getValue() + ")",
                      AlarmCriteria.NORMAL.toString());
    }

    finish();
  }
}
