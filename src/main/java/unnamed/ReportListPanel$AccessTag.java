/*
 * Empty type the handlers' public constructors take; callers pass null.
 */
package unnamed;

public class ReportListPanel$AccessTag {
}
