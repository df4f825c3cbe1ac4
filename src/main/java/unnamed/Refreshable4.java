/*
 * Adds a refresh-all call and an interval setter to Refreshable.
 */
package unnamed;

public interface Refreshable4 extends Refreshable {
    void refreshAll();

    void setRefreshInterval(int interval);
}
