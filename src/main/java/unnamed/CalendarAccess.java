/*
 * Empty type; the listeners' two-argument constructors take it and ignore it.
 */
package unnamed;

public class CalendarAccess {

}
