/*
 * DeviceBase that reports whether the device supports a feature.
 */
package unnamed;

public interface SupportAware extends DeviceBase {

	public boolean isSupported();

}
