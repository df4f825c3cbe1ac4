/*
 * Exposes a readable and settable data rate, plus state listening and change notification.
 */
package unnamed;

public interface DataRateComponent extends StateListener2, ChangeSource {

    CapacitySetting getDataRate();
    public void setDataRate(CapacitySetting dataRate);
}
