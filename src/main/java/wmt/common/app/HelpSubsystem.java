package wmt.common.app;

import wmt.common.framework.EventOID;

/**
 * The help system: the manuals and the help topic of each event OID. HelpSubsystemLoader gives the
 * installed one, or a disabled one when help is not installed.
 */
public interface HelpSubsystem {

    void showEventOID(EventOID oid);

    /**
     * With usePortalHelpset, the topic is shown from the portal's own help set.
     */
    void showEventOID(boolean usePortalHelpset, EventOID oid);

    boolean doesTopicIdExist(EventOID oid);

    boolean doesTopicIdExist(EventOID oid, boolean usePortalHelpset);

    void showPortalManual();

    void showEclipseManual();

    /**
     * Tells the user that help is not installed.
     */
    void showWarningMessage();

    boolean doesHelpSetExist();
}
