package unnamed;

import javax.swing.ComboBoxModel;

/**
 * Getters and setters for sync item, clock source, phases and port format, plus two Swing
 * combo-box models.
 */
public interface ChoiceModel extends ChangeSource, Resettable2, DeviceBase {
	SyncMode getCurrentItem();

	ClockSource getCurrentSource();

	void setCurrentSource(ClockSource source);

	ClockPhase getTargetValue();

	void setTargetValue(ClockPhase target);

	ClockPhase getLimitValue();

	void setLimitValue(ClockPhase limit);

	AsyncPortType getFormat();

	void setFormat(AsyncPortType format);

	ComboBoxModel getFirstModel();

	boolean containsItem(Object item);

	/** Keeps the rate and whether a change waits to be sent, for restoreRate. */
	void keepRate();

	/** Sets the rate kept by keepRate again; nothing waits to be sent when nothing did then. */
	void restoreRate();

	ComboBoxModel getSecondModel();
}
