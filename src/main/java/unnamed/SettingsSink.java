/*
 * A DataRateComponent that also accepts a single integer value.
 */
package unnamed;

public interface SettingsSink extends DataRateComponent
{
    void setValue(int value);
}
