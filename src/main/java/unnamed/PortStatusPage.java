/*
 * Abstract AlarmMonitor that, on initialize, adds three level-0 conditions built from the
 * PortTableService, PhysicalLocation and TreeNode2 passed to the constructor. Each condition
 * queries these collaborators when it is evaluated, not when it is added, so it sees their current
 * state.
 */
package unnamed;

public abstract class PortStatusPage extends AlarmMonitor {

	/* Configuration ------------------------------------------------------- */

	private final PortTableService limits;
	private final PhysicalLocation statistics;
	private final TreeNode2 monitor2;

	/* Initialization ------------------------------------------------------ */

	public PortStatusPage(final String path, final OidLookup identifier,
			final ViewContainer views, final PortTableService limits,
			final PhysicalLocation statistics, final TreeNode2 monitor2,
			final NamedSource source) {
		super(path, identifier, views, source);
		Preconditions.checkNotNull(limits, statistics, monitor2);

		this.limits = limits;
		this.statistics = statistics;
		this.monitor2 = monitor2;

		addDependent(this.limits);
		addChangeSource(this.limits);
	}

	/* Conditions ---------------------------------------------------------- */

	public void initialize() {
		// The base initialization runs first, and the three conditions are added after it in this
		// order.
		super.initialize();

		addCondition(0, ProblemType.PLUGIN_INCORRECT, 
		new Condition() {
			public boolean evaluate() {
				return limits.isWritable(statistics);
			}
		});

		addCondition(0, ProblemType.CHECKING_PLUGIN, 
			new Condition() {
				public boolean evaluate() {
					return limits.isVisible(statistics);
				}
			});

		addCondition(0, ProblemType.MODULE_FAILURE, 
			new Condition() {
				public boolean evaluate() {
					return monitor2.getId().isBlocking();
				}
			});
	}
}
