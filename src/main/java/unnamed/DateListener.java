/*
 * Callback contract: implementers receive a Date through onDate.
 */
package unnamed;

import java.util.Date;

public interface DateListener {
    void onDate(Date date);
}
