/*
 * A fixed set of software load statuses, each a menu node with a short label, an LED icon file and
 * a longer description. fromMibStatus maps numeric codes to these constants, isWorkable separates
 * statuses a load can act on, and appliesTo chooses which statuses suit an activation mode. All
 * comparisons use identity with the constants.
 */
package unnamed;

public class StatusValue extends MenuItemNode {

	public StatusValue(String status, String icon, String descript) {
		super(status, icon, descript);
	}

	public final static StatusValue OK = new StatusValue(
			"Software OK",
			"led_panel_green.gif",
			"Software OK."
	);

	public final static StatusValue PRELOADED = new StatusValue(
			"Software transferred, awaiting activation",
			"led_panel_coolblue.gif",
			"Software has been preloaded, and can be activated when ready."
	);

	/**
	 * Along with ACTIVATING and ROLLBACK_IN_PROGRESS, this counts as busy in
	 * ComponentStatusBase.isEmpty.
	 */
	public final static StatusValue TRANSFERRING = new StatusValue(
			"Transferring software",
			"led_panel_off.gif",
			"Software is loading."
	);

	public final static StatusValue ACTIVATING = new StatusValue(
			"Activating software",
			"led_panel_off.gif",
			"Software is activating."
	);

	public final static StatusValue UNKNOWN_FAILURE = new StatusValue(
			"Operation failed: Unknown state",
			"led_panel_red.gif",
			"The software loading process has gone into an unknown state "
					+ "and it is likely that it has failed. "
					+ "Retrying the software load will clear this problem."
	);

	public final static StatusValue LOAD_FAILED_TRANSFER = new StatusValue(
			"Load failed: Cannot transfer",
			"led_panel_red.gif",
			"Failed to transfer software files to the unit."
	);

	public final static StatusValue LOAD_INCOMPATIBLE = new StatusValue(
			"Load failed: Incompatible",
			"led_panel_red.gif",
			"The software version is not compatible "
					+ "with some of the modules."
	);

	/**
	 * Same description as LOAD_INCOMPATIBLE; only the label differs.
	 */
	public final static StatusValue ACTIVATE_INCOMPATIBLE = new StatusValue(
			"Activation failed: Incompatible",
			"led_panel_red.gif",
			"The software version is not compatible "
					+ "with some of the modules."
	);

	public final static StatusValue ROLLBACK_FAILED = new StatusValue(
			"Rollback failed: Cannot switch",
			"led_panel_red.gif",
			"The node failed to switch over "
					+ "to the previous software files."
	);

	public final static StatusValue INCOMPATIBLE_OP = new StatusValue(
			"Operation failed: Incompatible",
			"led_panel_red.gif",
			"The node software reports that it is not compatible with "
					+ "the software bundle, another version is required."
	);

	public final static StatusValue UNREACHABLE = new StatusValue(
			"Cannot contact unit",
			"led_panel_orange.gif",
			"Cannot contact this unit, it may be missing "
					+ "or temporarily unavailable."
	);

	public final static StatusValue ACTIVATE_SWITCH_FAILED = new StatusValue(
			"Activation failed: Cannot switch",
			"led_panel_red.gif",
			"The unit failed to switch over "
					+ "to the downloaded software files."
	);

	/**
	 * ComponentStatusBase.getState returns this for a known component with no stored state.
	 */
	public final static StatusValue CHECKING = new StatusValue(
			"Checking status",
			"led_panel_off.gif",
			"Checking the status of the unit."
	);

	public final static StatusValue AUTO_MANAGED = new StatusValue(
			"Software automatically managed by terminal",
			"led_panel_off.gif",
			"This unit does not support software loading."
	);

	public final static StatusValue ROLLBACK_IN_PROGRESS = new StatusValue(
			"Rollback in progress",
			"led_panel_off.gif",
			"Software Rollback in progress.");

	/**
	 * Several codes share one status: 7, 9 and 10 give OK, and 0, 1 and 3 give TRANSFERRING. Every
	 * code from 0 to 17 is mapped, and any other, such as 18 or -1, throws
	 * IllegalArgumentException. No code yields UNREACHABLE, CHECKING or AUTO_MANAGED.
	 */
	public static StatusValue fromMibStatus(int status) {
		switch (status) {
			case 7:
			case 9:
			case 10:
				return OK;

			case 0:
			case 1:
			case 3:
				return TRANSFERRING;

			case 2:
				return ACTIVATING;

			case 6:
			case 5:
				return UNKNOWN_FAILURE;

			case 11:
				return LOAD_INCOMPATIBLE;

			case 14:
				return LOAD_FAILED_TRANSFER;

			case 13:
				return INCOMPATIBLE_OP;

			case 12:
				return ACTIVATE_INCOMPATIBLE;

			case 16:
				return ROLLBACK_FAILED;

			case 15:
				return ACTIVATE_SWITCH_FAILED;

			case 4:
				return ROLLBACK_IN_PROGRESS;

			case 17:
			case 8:
				return PRELOADED;
		}

		throw new IllegalArgumentException("MIB status value '" + status + "' not supported");
	}

	/**
	 * False only for UNREACHABLE, CHECKING and AUTO_MANAGED; failure and busy statuses count as
	 * workable, for example LOAD_FAILED_TRANSFER returns true.
	 */
	public boolean isWorkable() {
		return this != UNREACHABLE
				&& this != CHECKING
				&& this != AUTO_MANAGED;
	}

	/**
	 * Builds a new array of all fifteen constants on each call, whatever the instance. The order
	 * differs from the declarations, with PRELOADED after ACTIVATING.
	 */
	public Displayable[] getChildren() {
		return (new Displayable[]{
			OK,
			TRANSFERRING,
			ACTIVATING,
			PRELOADED,
			UNKNOWN_FAILURE,
			LOAD_FAILED_TRANSFER,
			LOAD_INCOMPATIBLE,
			ACTIVATE_INCOMPATIBLE,
			INCOMPATIBLE_OP,
			UNREACHABLE,
			ACTIVATE_SWITCH_FAILED,
			ROLLBACK_FAILED,
			CHECKING,
			AUTO_MANAGED,
			ROLLBACK_IN_PROGRESS
		});
	}

	/**
	 * ACTIVATE accepts only PRELOADED and ROLLBACK only OK; any other mode, including null,
	 * accepts every status.
	 */
	public boolean appliesTo(ActivationMode activationMode) {
		if (activationMode == ActivationMode.ACTIVATE)
			return this == PRELOADED;
		else if (activationMode == ActivationMode.ROLLBACK)
			return this == OK;
		else
			return true;
	}
}
