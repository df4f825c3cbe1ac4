package unnamed;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * The protection lock view of a protected link as ProtectionPanel shows it: the Tx and Rx online
 * values and lock controls, the Rx source lock, the link's own content, and the same for the dual
 * link when there is one.
 */
public abstract interface ViewModel extends ChangeSource, ComponentFactory3
{
	public abstract boolean isAvailable();

	public abstract boolean isProtectionSupported();

	public abstract Object getTxOnlineValue();

	public abstract Object getRxOnlineValue();

	public abstract Component getTxLockComponent();

	public abstract Component getRxLockComponent();

	public abstract Component getRxSourceComponent();

	public abstract JComponent getLinkComponent();

	public abstract boolean isRxSourceVisible();

	public abstract boolean isDualLink();

	public abstract Object getDualTxOnlineValue();

	public abstract Object getDualRxOnlineValue();

	public abstract Component getDualTxLockComponent();

	public abstract Component getDualRxLockComponent();

	public abstract String getLinkName(int index);
}
