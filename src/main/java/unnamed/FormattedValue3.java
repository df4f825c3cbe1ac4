package unnamed;

import java.text.DecimalFormat;

/**
 * The public attributes associated with an {@link Event} instance whose
 * associated elapsed time value is formatted using a {@link DecimalFormat}
 * instance.
 */
public interface FormattedValue3 extends Event, Timed
{
   /**
    * Returns the elapsed time value of this instance.
    * 
    * @return the elapsed time value.
    */
   public long getElapsedMillis();

   /**
    * Returns the formatter instance used by this implementation to express this
    * value as text.
    * 
    * @return the numeric formatter instance for text conversion of the value.
    */
   public DecimalFormat getFormatter();
}
