/*
 * Port status page that, after the base page initializes, registers six conditions, all with first
 * argument 0. Each pairs a problem type with a condition created, with flag false, from one of the
 * fixed event OIDs below.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class EventRegistration extends PortStatusPage
{
	private static final EventOID ID_PRIMARY = new EventOID("7.3.1.3.1.1");

	private static final EventOID ID_SECONDARY = new EventOID("7.3.1.3.2");

	private static final EventOID ID_TERTIARY = new EventOID("7.3.1.3.3");

    private static final EventOID ID_SUB_A = new EventOID("7.3.1.3.4.1");

    private static final EventOID ID_SUB_B = new EventOID("7.3.1.3.4.3");

    private static final EventOID ID_SUB_C = new EventOID("7.3.1.3.4.4");

    public EventRegistration(String templateName,
							 OidLookup lookup,
							 ViewContainer view,
							 PortTableService owner,
							 PhysicalLocation location,
							 TreeNode2 node,
							 NamedSource context)
	{
		super(templateName, lookup, view, owner, location, node, context);
	}

	public void initialize()
	{
		// Keeps the base initialization ahead of the added conditions.
		super.initialize();

		this.addCondition(0, ProblemType.REPLACEMENT_REQUIRED, createCondition(ID_PRIMARY, false));
		this.addCondition(0, ProblemType.CONFIGURATION_PROBLEM, createCondition(ID_SECONDARY, false));
		this.addCondition(0, ProblemType.DIAGNOSTICS_ACTIVE, createCondition(ID_TERTIARY, false));

        this.addCondition(0, ProblemType.SYSTEM_FAILURE, createCondition(ID_SUB_B, false));
        this.addCondition(0, ProblemType.SYSTEM_WARNING, createCondition(ID_SUB_C, false));

        this.addCondition(0, ProblemType.RADIO_PATH_DOWN, createCondition(ID_SUB_A, false));
    }
}
