/*
 * Ties four branches of the alarm OID tree to problem types on a port status page. initialize lets
 * the parent set up first and then registers one condition per branch, each at index 0, built from
 * an OID and a false flag.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class AuxEventSet extends PortStatusPage {

	/**
	 * These four paths are the same as the Component failure, Software, Diagnostic and Auxiliary
	 * channel clock fail entries in AlarmEventTree.
	 */
	private static final EventOID componentFailureOid =
			new EventOID( "7.3.1.5.1.2" );
	private static final EventOID softwareOid =
			new EventOID( "7.3.1.5.2" );
	private static final EventOID diagnosticOid =
			new EventOID( "7.3.1.5.3" );
	private static final EventOID clockFailOid =
			new EventOID( "7.3.1.5.1.3" );

	public AuxEventSet(
			String name, OidLookup oidLookup, ViewContainer options,
			PortTableService table, PhysicalLocation context,
			TreeNode2 parent, NamedSource services ) {

		super( name, oidLookup, options, table, context, parent, services );
	}

	public void initialize() {
		// The parent's setup runs before any condition is added.
		super.initialize();
		final boolean none = false;
		addCondition(
				0,
				ProblemType.REPLACEMENT_REQUIRED,
				createCondition( componentFailureOid, none ) );
		addCondition(
				0,
				ProblemType.CONFIGURATION_PROBLEM,
				createCondition( softwareOid, none ) );
		addCondition(
				0,
				ProblemType.SYSTEM_WARNING,
				createCondition( clockFailOid, none ) );
		addCondition(
				0,
				ProblemType.DIAGNOSTICS_ACTIVE,
				createCondition( diagnosticOid, none ) );
	}
}
