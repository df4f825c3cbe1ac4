/*
 * Builds a fixed table of named entries and answers two lookups on it by numeric position. The
 * constructor appends each entry to a temporary list in a set order. It then copies the list into
 * the objects array and stores the array length in count, so an entry's id is simply its
 * zero-based position in that order. getName and getSize both check the id against zero and count
 * before indexing the array, and return a marker string or -1 when the id falls outside it. One
 * shared instance is built when the class is initialised and handed out by getInstance, but the
 * public constructor can still build further independent tables.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * After the constructor returns, nothing shown here writes objects or count again, so the table
 * stays as built for the life of the instance. The constructor adds 1125 entries, so count ends at
 * 1125 and the valid ids run from 0 to 1124.
 */
public class MibRegistry
{
	/**
	 * Created during class initialisation, so the whole table is built the first time the class is
	 * used, even if getInstance is never called. The JVM's class-initialisation rules make this
	 * completed instance visible to every thread that later reads it.
	 */
	private static MibRegistry instance = new MibRegistry ();
	
	/**
	 * Stays null until the last two statements of the constructor run. Slot i holds the entry
	 * added (i+1)-th: slot 0 is the entry built from engTestSupportMibDefVersion and slot 1124 the
	 * one built from protIduSignalDump.
	 */
	private MibObject[] objects;
	/**
	 * Upper bound used by both lookups. It is 0 while the constructor is still adding entries and
	 * becomes objects.length, 1125 here, once construction ends.
	 */
	private int count;
	
	/**
	 * Returns the shared table built at class load, not a fresh one. Calling new MibRegistry()
	 * instead would allocate and keep a second complete set of all 1125 entries.
	 */
	public static MibRegistry getInstance()
	{
		return (instance);
	}
	
	/**
	 * Maps an id to its entry's name by direct array indexing, with no search. Out-of-range ids
	 * give a fixed marker string instead of an exception, so getName(-1) and getName(1125) both
	 * return that string. A caller can only tell a bad id from a real name by comparing the result
	 * with it.
	 */
	public String getName(int objectId)
	{
		// Both bounds matter. A negative id or one equal to count would otherwise throw
		// ArrayIndexOutOfBoundsException on the next statement. Testing against count rather than
		// a literal keeps the check right when entries are added or removed.
		if (objectId < 0 || objectId >= count)
			return "Object does not exist";
		
		// Names need not be unique, so a name does not identify one id. The same string is stored
		// at ids 843 through 850, and another string at both 852 and 891, so reverse lookups by
		// name must allow several hits.
		return (objects[objectId].name);
	}
	
	/**
	 * Uses the same range check as getName, but signals a bad id with -1 rather than a string. For
	 * example, getSize(2000) gives -1, so callers should test for it before using the result as a
	 * length.
	 */
	public int getSize(int objectId)
	{
		// With count at 1125, ids 0 to 1124 pass this test, and 1125 itself is rejected because
		// the comparison is >=.
		if (objectId < 0 || objectId >= count)
			return -1;
		
		// Reads the size field straight from the stored entry and computes nothing, so a different
		// value for an id must be set where that entry is constructed below.
		return (objects[objectId].size);
	}
	
	/**
	 * Builds the whole table in one pass, and every call repeats all 1125 allocations; reading
	 * through getInstance avoids that cost. Each entry is given this registry while objects is
	 * still null and count is 0. Any lookup made on the registry before the final two statements
	 * would therefore take the out-of-range branch.
	 */
	public MibRegistry()
	{
		// Objects are addressed by their position in this list
		List list = new ArrayList ();
		
		// Becomes id 0. An entry's id is fixed only by how many entries are added before it.
		// Inserting an entry here shifts every later id up by one, and deleting one shifts them
		// all down, so any stored or hard-coded id beyond the change would then name a different
		// entry.
		list.add(new MibObject(this, "engTestSupportMibDefVersion", (byte) 2, 4));
		// Id 1. The (byte) casts are required throughout the list because Java does not narrow an
		// int literal to byte in a method argument. Each code also has to fit the byte range -128
		// to 127, since a literal such as (byte) 200 would silently become -56.
		list.add(new MibObject(this, "engEqualiserValues", (byte) 4, 80));
		list.add(new MibObject(this, "engConstellationValues", (byte) 4, 80));
		list.add(new MibObject(this, "engFaultRfLoopbackTest", (byte) 2, 4));
		list.add(new MibObject(this, "engFaultRfLoopbackOffChannel", (byte) 2, 4));
		list.add(new MibObject(this, "engTestFunction", (byte) 2, 4));
		list.add(new MibObject(this, "engTestInputBuffer", (byte) 4, 200));
		list.add(new MibObject(this, "engTestOutputBuffer", (byte) 4, 200));
		list.add(new MibObject(this, "engTestSupportDisableLpfUpdate", (byte) 2, 4));
		list.add(new MibObject(this, "engTestSupportLpfFileSave", (byte) 2, 4));
		list.add(new MibObject(this, "engTestSupportLpfFileLoad", (byte) 2, 4));
		// Id 11, the first of two ctuUnitConfig entries in this run. More entries with that prefix
		// appear much later, at ids 524, 605, 661 and 662. Entries are not grouped by prefix, so
		// finding a prefix's entries needs a scan of the whole list.
		list.add(new MibObject(this, "ctuUnitConfigMode", (byte) 2, 4));
		list.add(new MibObject(this, "ctuUnitConfigCircuitType", (byte) 2, 4));
		// Id 13 begins the unityRmConfig run, which ends at id 21.
		// unityRmConfigIfLoopbackCapability is added separately at id 525.
		list.add(new MibObject(this, "unityRmConfigModemModulation", (byte) 2, 4));
		list.add(new MibObject(this, "unityRmConfigCapacity", (byte) 2, 4));
		list.add(new MibObject(this, "unityRmConfigNumOfAuxChan", (byte) 2, 4));
		list.add(new MibObject(this, "unityRmConfigNumOfAuxChanMax", (byte) 2, 4));
		list.add(new MibObject(this, "unityRmConfigBandwidth", (byte) 2, 4));
		list.add(new MibObject(this, "unityRmConfigCapabilityModulation", (byte) 2, 4));
		list.add(new MibObject(this, "unityRmConfigCapabilityCapacity", (byte) 2, 4));
		list.add(new MibObject(this, "unityRmConfigCapabilityNumOfAuxChanMax", (byte) 2, 4));
		list.add(new MibObject(this, "unityRmConfigCapabilityBandwidth", (byte) 2, 4));
		// Id 22. This entry passes 20 and 32 where its neighbours pass 2 and 4; the arguments vary
		// per entry and are not inherited from neighbouring rows.
		list.add(new MibObject(this, "unityCalibDescription", (byte) 20, 32));
		list.add(new MibObject(this, "unityCalibFrequencyPoint", (byte) 2, 4));
		list.add(new MibObject(this, "unityCalibValue", (byte) 2, 4));
		// Id 25 begins the event run that continues through eventSeverityConfigured at id 39.
		// Later event entries, such as eventActionIdentity at 112 and eventExceptionEnable at 825,
		// are added far away.
		list.add(new MibObject(this, "eventDefaultSet", (byte) 2, 4));
		// Id 26. It pairs byte code 37 with 4, a combination that this entry alone uses here.
		// Changing either value affects only this id.
		list.add(new MibObject(this, "eventLastChangeTime", (byte) 37, 4));
		list.add(new MibObject(this, "eventPackedStates", (byte) 4, 380));
		list.add(new MibObject(this, "eventName", (byte) 20, 32));
		list.add(new MibObject(this, "eventState", (byte) 2, 1));
		list.add(new MibObject(this, "eventSeverity", (byte) 2, 1));
		list.add(new MibObject(this, "eventUsed", (byte) 68, 1));
		list.add(new MibObject(this, "eventSuppression", (byte) 2, 1));
		list.add(new MibObject(this, "eventPackedDataIndex", (byte) 2, 2));
		// Ids 34 to 38 are five entries whose names differ only in their trailing digit. They keep
		// that digit order, so eventTrapDestination1 is 34 and eventTrapDestination5 is 38.
		list.add(new MibObject(this, "eventTrapDestination1", (byte) 2, 4));
		list.add(new MibObject(this, "eventTrapDestination2", (byte) 2, 4));
		list.add(new MibObject(this, "eventTrapDestination3", (byte) 2, 4));
		list.add(new MibObject(this, "eventTrapDestination4", (byte) 2, 4));
		list.add(new MibObject(this, "eventTrapDestination5", (byte) 2, 4));
		list.add(new MibObject(this, "eventSeverityConfigured", (byte) 2, 1));
		// Id 40 starts the rfFault entries, which run to id 44. Four further rfFault entries are
		// appended much later at ids 775 to 778. Those later names are distinct from the rmFault
		// names at ids 345 to 348, which share their endings.
		list.add(new MibObject(this, "rfFaultRfLoopback", (byte) 2, 4));
		list.add(new MibObject(this, "rfFaultTxMute", (byte) 2, 4));
		list.add(new MibObject(this, "rfFaultATPCDisable", (byte) 2, 4));
		list.add(new MibObject(this, "rfFaultIdentifyUnit", (byte) 2, 4));
		list.add(new MibObject(this, "rfFaultPostDistorterDisable", (byte) 2, 4));
		// Id 45 begins the tribFault entries, which run to id 63. tribFaultLinkTestResetRegisters
		// is added separately at id 741.
		list.add(new MibObject(this, "tribFaultTribLoopbackType", (byte) 2, 1));
		list.add(new MibObject(this, "tribFaultTribLoopbackDuration", (byte) 2, 4));
		list.add(new MibObject(this, "tribFaultTribAIS", (byte) 2, 4));
		list.add(new MibObject(this, "tribFaultLinkTestEnabled", (byte) 2, 4));
		list.add(new MibObject(this, "tribFaultLinkTestStatus", (byte) 2, 4));
		list.add(new MibObject(this, "tribFaultLinkTestInsertError", (byte) 68, 1));
		list.add(new MibObject(this, "tribFaultLinkTestPattern", (byte) 2, 4));
		list.add(new MibObject(this, "tribFaultLinkTestPatternLoss", (byte) 68, 1));
		// Ids 53 and 54 both pass 70 and 8. The same pair recurs for many counter-like names
		// further down, for example across ids 664 to 728.
		list.add(new MibObject(this, "tribFaultLinkTestBitErrorCount", (byte) 70, 8));
		list.add(new MibObject(this, "tribFaultLinkTestBitErrorRatio", (byte) 70, 8));
		list.add(new MibObject(this, "tribFaultLinkTestErroredSeconds", (byte) 2, 4));
		list.add(new MibObject(this, "tribFaultLinkTestErroredSecondsRatio", (byte) 2, 4));
		list.add(new MibObject(this, "tribFaultLinkTestSeverelyErroredSeconds", (byte) 2, 4));
		list.add(new MibObject(this, "tribFaultLinkTestSeverelyErroredSecsRatio", (byte) 2, 4));
		list.add(new MibObject(this, "tribFaultLinkTestAvailableTime", (byte) 2, 4));
		list.add(new MibObject(this, "tribFaultLinkTestUnavailableTime", (byte) 2, 4));
		list.add(new MibObject(this, "tribFaultLinkTestElapsedTime", (byte) 2, 4));
		list.add(new MibObject(this, "tribFaultLinkTestPackedData", (byte) 4, 55));
		list.add(new MibObject(this, "tribFaultLinkTestSummary", (byte) 20, 80));
		// Id 64 starts the alarmThreshold run, which ends at id 74.
		list.add(new MibObject(this, "alarmThresholdEventId", (byte) 6, 20));
		list.add(new MibObject(this, "alarmThresholdName", (byte) 20, 32));
		list.add(new MibObject(this, "alarmThresholdLimitLower", (byte) 2, 4));
		list.add(new MibObject(this, "alarmThresholdLimitUpper", (byte) 2, 4));
		list.add(new MibObject(this, "alarmThresholdUnits", (byte) 20, 32));
		list.add(new MibObject(this, "alarmThresholdScaleFactor", (byte) 2, 4));
		list.add(new MibObject(this, "alarmThresholdAssociatedPerfRow", (byte) 2, 4));
		list.add(new MibObject(this, "alarmThresholdRangeLower", (byte) 2, 4));
		list.add(new MibObject(this, "alarmThresholdRangeUpper", (byte) 2, 4));
		list.add(new MibObject(this, "alarmThresholdDefaultLower", (byte) 2, 4));
		list.add(new MibObject(this, "alarmThresholdDefaultUpper", (byte) 2, 4));
		// Id 75. It passes 4 and 6, unlike the 2-and-4 pairs around it.
		list.add(new MibObject(this, "trapElementManagerAddress", (byte) 4, 6));
		list.add(new MibObject(this, "trapHeartBeatRate", (byte) 2, 4));
		list.add(new MibObject(this, "trapTransmitMinuteLimit", (byte) 2, 4));
		list.add(new MibObject(this, "trapSuspend", (byte) 68, 1));
		list.add(new MibObject(this, "trapEventChangeNotify", (byte) 68, 1));
		// Id 80 starts the alarmIo entries, which run to id 85. The alarmIo capability and
		// port-count entries are added much later, at id 570 and at ids 999 to 1002.
		list.add(new MibObject(this, "alarmIoDescription", (byte) 4, 32));
		list.add(new MibObject(this, "alarmIoType", (byte) 2, 4));
		list.add(new MibObject(this, "alarmIoActiveCondition", (byte) 2, 4));
		list.add(new MibObject(this, "alarmIoRate", (byte) 2, 4));
		list.add(new MibObject(this, "alarmIoCurrentCondition", (byte) 2, 4));
		list.add(new MibObject(this, "alarmIoAssociatedEvent", (byte) 6, 20));
		// Id 86 begins the sysDetailsInfo run. In it, the five NotesDescription entries alternate
		// with the matching Notes entries: ids 90 and 91 are the first pair, and ids 98 and 99 the
		// fifth.
		list.add(new MibObject(this, "sysDetailsInfoSiteName", (byte) 20, 32));
		list.add(new MibObject(this, "sysDetailsInfoRadioName", (byte) 20, 32));
		list.add(new MibObject(this, "sysDetailsInfoContactDetails", (byte) 20, 64));
		list.add(new MibObject(this, "sysDetailsInfoSiteGrid", (byte) 20, 40));
		list.add(new MibObject(this, "sysDetailsInfoNotesDescription1", (byte) 20, 32));
		list.add(new MibObject(this, "sysDetailsInfoNotes1", (byte) 20, 64));
		list.add(new MibObject(this, "sysDetailsInfoNotesDescription2", (byte) 20, 32));
		list.add(new MibObject(this, "sysDetailsInfoNotes2", (byte) 20, 64));
		list.add(new MibObject(this, "sysDetailsInfoNotesDescription3", (byte) 20, 32));
		list.add(new MibObject(this, "sysDetailsInfoNotes3", (byte) 20, 64));
		list.add(new MibObject(this, "sysDetailsInfoNotesDescription4", (byte) 20, 32));
		list.add(new MibObject(this, "sysDetailsInfoNotes4", (byte) 20, 64));
		list.add(new MibObject(this, "sysDetailsInfoNotesDescription5", (byte) 20, 32));
		list.add(new MibObject(this, "sysDetailsInfoNotes5", (byte) 20, 64));
		// Id 100, a useful check point: the entry at id n is the (n+1)-th one added. A quick way
		// to confirm an id after editing is to call getName(100) and expect this entry's name
		// back.
		list.add(new MibObject(this, "tribConfigNumberOfTribs", (byte) 2, 4));
		list.add(new MibObject(this, "tribConfigName", (byte) 4, 128));
		list.add(new MibObject(this, "tribConfigType", (byte) 2, 4));
		list.add(new MibObject(this, "tribConfigCommissioned", (byte) 68, 1));
		list.add(new MibObject(this, "tribConfigImpedance", (byte) 2, 1));
		list.add(new MibObject(this, "tribConfigLineLength", (byte) 2, 4));
		list.add(new MibObject(this, "tribConfigLineEncoding", (byte) 2, 1));
		list.add(new MibObject(this, "tribConfigCapabilityType", (byte) 2, 1));
		list.add(new MibObject(this, "tribConfigCapabilityImpedance", (byte) 2, 1));
		list.add(new MibObject(this, "tribConfigCapabilityLineLengthMin", (byte) 2, 4));
		list.add(new MibObject(this, "tribConfigCapabilityLineLengthMax", (byte) 2, 4));
		list.add(new MibObject(this, "tribConfigCapabilityLineEncoding", (byte) 2, 1));
		// Id 112 starts the four eventAction entries, which end at id 115.
		// eventActionSeverityThreshold is appended on its own at id 772.
		list.add(new MibObject(this, "eventActionIdentity", (byte) 6, 30));
		list.add(new MibObject(this, "eventActionDefinition", (byte) 4, 48));
		list.add(new MibObject(this, "eventActionContextName", (byte) 4, 32));
		list.add(new MibObject(this, "eventActionUnit", (byte) 64, 4));
		// Ids 116 to 139 form the rfConfig run. Many entries here pass byte 66 or 68 where most of
		// the table passes 2, so copying a neighbour's arguments when adding an entry can pick up
		// the wrong code.
		list.add(new MibObject(this, "rfConfigFreqTx", (byte) 66, 4));
		list.add(new MibObject(this, "rfConfigFreqTxStepSize", (byte) 66, 4));
		list.add(new MibObject(this, "rfConfigFreqTxMax", (byte) 66, 4));
		list.add(new MibObject(this, "rfConfigFreqTxMin", (byte) 66, 4));
		list.add(new MibObject(this, "rfConfigFreqRx", (byte) 66, 4));
		list.add(new MibObject(this, "rfConfigTxRxSpacing", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigTxRxSpacingMax", (byte) 66, 4));
		list.add(new MibObject(this, "rfConfigTxRxSpacingMin", (byte) 66, 4));
		list.add(new MibObject(this, "rfConfigRfLicence", (byte) 20, 32));
		list.add(new MibObject(this, "rfConfigPowerSet", (byte) 66, 4));
		list.add(new MibObject(this, "rfConfigPowerSetStepSize", (byte) 66, 4));
		list.add(new MibObject(this, "rfConfigPowerSetMax", (byte) 66, 4));
		list.add(new MibObject(this, "rfConfigPowerSetMin", (byte) 66, 4));
		list.add(new MibObject(this, "rfConfigPowerOutputMute", (byte) 68, 1));
		list.add(new MibObject(this, "rfConfigATPCCapable", (byte) 68, 1));
		list.add(new MibObject(this, "rfConfigATPCEnabled", (byte) 68, 1));
		// Id 132. Its name differs only in letter case from rfConfigAtpcTargetFadeMargin at id
		// 930. Both are kept, because a case change makes a distinct Java string.
		list.add(new MibObject(this, "rfConfigATPCTargetFadeMargin", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigATPCTargetFadeMarginBer", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigATPCMaximumPower", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigATPCMinimumPower", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigRfLoopbackCapability", (byte) 2, 1));
		list.add(new MibObject(this, "rfConfigIdentifyUnitCapability", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigHighBand", (byte) 68, 1));
		list.add(new MibObject(this, "rfConfigCapabilityTxRxSpacing", (byte) 2, 4));
		// Id 140 starts the swManager entries, which end at id 144.
		list.add(new MibObject(this, "swManagerProductName", (byte) 20, 32));
		list.add(new MibObject(this, "swManagerActivateSwitch", (byte) 68, 1));
		list.add(new MibObject(this, "swManagerRollbackSwitch", (byte) 68, 1));
		list.add(new MibObject(this, "swManagerSoftReset", (byte) 68, 1));
		list.add(new MibObject(this, "swManagerStatus", (byte) 2, 4));
		// Ids 145 to 151 hold the ipConfig entries. ipConfigAutoroutingOspfArea is added much
		// later, at id 742.
		list.add(new MibObject(this, "ipConfigAdEntAddress", (byte) 64, 4));
		list.add(new MibObject(this, "ipConfigAdEntInterface", (byte) 2, 4));
		list.add(new MibObject(this, "ipConfigAdEntNetMask", (byte) 64, 4));
		list.add(new MibObject(this, "ipConfigAdEntBcastAddress", (byte) 64, 4));
		list.add(new MibObject(this, "ipConfigAdEntRemoteAddress", (byte) 64, 4));
		list.add(new MibObject(this, "ipConfigAutoroutingRipEnable", (byte) 2, 1));
		list.add(new MibObject(this, "ipConfigAutoroutingOspfEnable", (byte) 2, 1));
		// Ids 152 to 160 are the tftpClient entries. Their names, byte codes and last arguments
		// line up entry for entry with the ftpClient run at ids 349 to 357.
		list.add(new MibObject(this, "tftpClientNextIndex", (byte) 2, 4));
		list.add(new MibObject(this, "tftpClientFile", (byte) 20, 64));
		list.add(new MibObject(this, "tftpClientServerFile", (byte) 20, 64));
		list.add(new MibObject(this, "tftpClientServer", (byte) 64, 4));
		list.add(new MibObject(this, "tftpClientDirection", (byte) 2, 1));
		list.add(new MibObject(this, "tftpClientElementManager", (byte) 69, 6));
		list.add(new MibObject(this, "tftpClientState", (byte) 2, 1));
		list.add(new MibObject(this, "tftpClientGetPercentage", (byte) 2, 4));
		list.add(new MibObject(this, "tftpClientRowStatus", (byte) 2, 4));
		// Id 161 starts the protConfig run, which ends at id 167. protConfigName is appended at id
		// 755, and protConfigDump at id 977.
		list.add(new MibObject(this, "protConfigPathContext", (byte) 4, 20));
		list.add(new MibObject(this, "protConfigPrimaryContext", (byte) 4, 20));
		list.add(new MibObject(this, "protConfigSecondaryContext", (byte) 4, 20));
		list.add(new MibObject(this, "protConfigProtectionType", (byte) 2, 4));
		list.add(new MibObject(this, "protConfigRfSplitterType", (byte) 2, 4));
		list.add(new MibObject(this, "protConfigPrimaryRfSplitterLoss", (byte) 2, 4));
		list.add(new MibObject(this, "protConfigSecondaryRfSplitterLoss", (byte) 2, 4));
		// Ids 168 to 176 are the config entries. configCommitRefresh is added separately at id
		// 517, so the configCommit names do not sit together.
		list.add(new MibObject(this, "configCommitSave", (byte) 2, 4));
		list.add(new MibObject(this, "configCommitSwitch", (byte) 2, 4));
		list.add(new MibObject(this, "configCommitRestore", (byte) 2, 4));
		list.add(new MibObject(this, "configCommitRevertDuration", (byte) 2, 4));
		list.add(new MibObject(this, "configCommitRevertTimer", (byte) 2, 4));
		list.add(new MibObject(this, "configExternalBackupSwitch", (byte) 2, 4));
		list.add(new MibObject(this, "configStatus", (byte) 2, 4));
		list.add(new MibObject(this, "configLastSwitchTime", (byte) 36, 11));
		list.add(new MibObject(this, "configLastSaveTime", (byte) 36, 11));
		// Id 177 begins the g826 run. It goes on through the current, QHour and Day groups and
		// ends with g826DayInvalidEntry at id 214.
		list.add(new MibObject(this, "g826LastQHourChangeIndex", (byte) 2, 4));
		list.add(new MibObject(this, "g826LastDayChangeIndex", (byte) 2, 4));
		list.add(new MibObject(this, "g826PerformContextName", (byte) 4, 32));
		list.add(new MibObject(this, "g826ErroredBlocks", (byte) 2, 4));
		list.add(new MibObject(this, "g826ErroredSeconds", (byte) 2, 4));
		list.add(new MibObject(this, "g826ErroredSecondsRatio", (byte) 2, 4));
		list.add(new MibObject(this, "g826SeverelyErroredSeconds", (byte) 2, 4));
		list.add(new MibObject(this, "g826SeverelyErroredSecsRatio", (byte) 2, 4));
		list.add(new MibObject(this, "g826BackgroundBlockErrors", (byte) 2, 4));
		list.add(new MibObject(this, "g826BackgroundBlockErrorsRatio", (byte) 70, 8));
		list.add(new MibObject(this, "g826AvailableSeconds", (byte) 2, 4));
		list.add(new MibObject(this, "g826UnavailableSeconds", (byte) 2, 4));
		list.add(new MibObject(this, "g826PackedData", (byte) 4, 59));
		list.add(new MibObject(this, "g826FrameRate", (byte) 2, 4));
		// Id 191 starts the QHour group. This entry passes 20 and 11, while the Day group's
		// context name at id 203 passes 4 and 32, so parallel names do not imply parallel
		// arguments.
		list.add(new MibObject(this, "g826QHourContextName", (byte) 20, 11));
		list.add(new MibObject(this, "g826QHourDateAndTime", (byte) 36, 11));
		list.add(new MibObject(this, "g826QHourErroredBlocks", (byte) 2, 4));
		list.add(new MibObject(this, "g826QHourErroredSeconds", (byte) 2, 4));
		list.add(new MibObject(this, "g826QHourErroredSecondsRatio", (byte) 2, 4));
		list.add(new MibObject(this, "g826QHourSeverelyErroredSeconds", (byte) 2, 4));
		list.add(new MibObject(this, "g826QHourSeverelyErroredSecsRatio", (byte) 2, 4));
		list.add(new MibObject(this, "g826QHourBackgroundBlockErrors", (byte) 2, 4));
		list.add(new MibObject(this, "g826QHourBackgroundBlockErrorsRatio", (byte) 70, 8));
		list.add(new MibObject(this, "g826QHourAvailableSeconds", (byte) 2, 4));
		list.add(new MibObject(this, "g826QHourUnavailableSeconds", (byte) 2, 4));
		list.add(new MibObject(this, "g826QHourInvalidEntry", (byte) 68, 1));
		// Id 203 starts the Day group, which ends at id 214.
		list.add(new MibObject(this, "g826DayContextName", (byte) 4, 32));
		list.add(new MibObject(this, "g826DayDateAndTime", (byte) 36, 11));
		list.add(new MibObject(this, "g826DayErroredBlocks", (byte) 2, 4));
		list.add(new MibObject(this, "g826DayErroredSeconds", (byte) 2, 4));
		list.add(new MibObject(this, "g826DayErroredSecondsRatio", (byte) 2, 4));
		list.add(new MibObject(this, "g826DaySeverelyErroredSeconds", (byte) 2, 4));
		list.add(new MibObject(this, "g826DaySeverelyErroredSecsRatio", (byte) 2, 4));
		list.add(new MibObject(this, "g826DayBackgroundBlockErrors", (byte) 2, 4));
		list.add(new MibObject(this, "g826DayBackgroundBlockErrorsRatio", (byte) 70, 8));
		list.add(new MibObject(this, "g826DayAvailableSeconds", (byte) 2, 4));
		list.add(new MibObject(this, "g826DayUnavailableSeconds", (byte) 2, 4));
		list.add(new MibObject(this, "g826DayInvalidEntry", (byte) 68, 1));
		// Ids 215 to 247 cover the rxPerform entries: a current group, then QHour from id 229 and
		// Day from id 239. rxPerformBerReadingCurrent is added apart from them, at id 740.
		list.add(new MibObject(this, "rxPerformResetRegisters", (byte) 68, 1));
		list.add(new MibObject(this, "rxPerformLastQHourChangeIndex", (byte) 2, 4));
		list.add(new MibObject(this, "rxPerformLastDayChangeIndex", (byte) 2, 4));
		list.add(new MibObject(this, "rxPerformContextName", (byte) 20, 32));
		list.add(new MibObject(this, "rxPerformRslReadingMean", (byte) 66, 4));
		list.add(new MibObject(this, "rxPerformRslReading", (byte) 66, 4));
		list.add(new MibObject(this, "rxPerformRslReadingMax", (byte) 66, 4));
		list.add(new MibObject(this, "rxPerformRslReadingMin", (byte) 66, 4));
		list.add(new MibObject(this, "rxPerformBerReadingMean", (byte) 70, 8));
		list.add(new MibObject(this, "rxPerformBerReadingMax", (byte) 70, 8));
		list.add(new MibObject(this, "rxPerformBerReadingMin", (byte) 70, 8));
		list.add(new MibObject(this, "rxPerformFrameLossSeconds", (byte) 2, 4));
		list.add(new MibObject(this, "rxPerformPackedData", (byte) 4, 63));
		list.add(new MibObject(this, "rxPerformQHourContextName", (byte) 20, 32));
		list.add(new MibObject(this, "rxPerformQHourDateAndTime", (byte) 36, 11));
		list.add(new MibObject(this, "rxPerformQHourRslReadingMean", (byte) 66, 4));
		list.add(new MibObject(this, "rxPerformQHourRslReadingMax", (byte) 66, 4));
		list.add(new MibObject(this, "rxPerformQHourRslReadingMin", (byte) 66, 4));
		list.add(new MibObject(this, "rxPerformQHourBerReadingMean", (byte) 70, 8));
		list.add(new MibObject(this, "rxPerformQHourBerReadingMax", (byte) 70, 8));
		list.add(new MibObject(this, "rxPerformQHourBerReadingMin", (byte) 70, 8));
		list.add(new MibObject(this, "rxPerformQHourFrameLossSeconds", (byte) 2, 4));
		list.add(new MibObject(this, "rxPerformQHourInvalidEntry", (byte) 68, 1));
		list.add(new MibObject(this, "rxPerformDayContextName", (byte) 20, 32));
		list.add(new MibObject(this, "rxPerformDayDateAndTime", (byte) 36, 11));
		list.add(new MibObject(this, "rxPerformDayRslReadingMean", (byte) 66, 4));
		list.add(new MibObject(this, "rxPerformDayRslReadingMax", (byte) 66, 4));
		list.add(new MibObject(this, "rxPerformDayRslReadingMin", (byte) 66, 4));
		list.add(new MibObject(this, "rxPerformDayBerReadingMean", (byte) 70, 8));
		list.add(new MibObject(this, "rxPerformDayBerReadingMax", (byte) 70, 8));
		list.add(new MibObject(this, "rxPerformDayBerReadingMin", (byte) 70, 8));
		list.add(new MibObject(this, "rxPerformDayFrameLossSeconds", (byte) 2, 4));
		list.add(new MibObject(this, "rxPerformDayInvalidEntry", (byte) 68, 1));
		// Id 248 begins the protFault entries, which end at id 257. The ring and clock variants
		// come later, at ids 526 to 529 and 558 to 566.
		list.add(new MibObject(this, "protFaultManualTxOnline", (byte) 2, 4));
		list.add(new MibObject(this, "protFaultManualPathTxOnline", (byte) 2, 4));
		list.add(new MibObject(this, "protFaultManualRxOnline", (byte) 2, 4));
		list.add(new MibObject(this, "protFaultManualPathRxOnline", (byte) 2, 4));
		list.add(new MibObject(this, "protFaultManualRxSource", (byte) 2, 4));
		list.add(new MibObject(this, "protFaultManualPathRxSource", (byte) 2, 4));
		list.add(new MibObject(this, "protFaultTxOnline", (byte) 2, 4));
		list.add(new MibObject(this, "protFaultRxOnline", (byte) 2, 4));
		list.add(new MibObject(this, "protFaultTxSwitchCount", (byte) 65, 4));
		list.add(new MibObject(this, "protFaultRxSwitchCount", (byte) 65, 4));
		// Ids 258 to 264 are the fileManager entries.
		list.add(new MibObject(this, "fileManagerFreeSpace", (byte) 2, 4));
		list.add(new MibObject(this, "fileManagerTotalFiles", (byte) 2, 4));
		list.add(new MibObject(this, "fileManagerFileName", (byte) 20, 64));
		list.add(new MibObject(this, "fileManagerFileSize", (byte) 2, 4));
		list.add(new MibObject(this, "fileManagerFileAttribute", (byte) 2, 1));
		list.add(new MibObject(this, "fileManagerFileDelete", (byte) 2, 1));
		list.add(new MibObject(this, "fileManagerFileModifiedTime", (byte) 36, 4));
		// Id 265 starts the eventLog run, which ends at id 274. More eventLog names come later, at
		// ids 420, 421, 518, 855, 888 and 918.
		list.add(new MibObject(this, "eventLogLatestEntryIndex", (byte) 2, 4));
		list.add(new MibObject(this, "eventLogCauseLocation", (byte) 20, 32));
		list.add(new MibObject(this, "eventLogOccurrenceLocation", (byte) 20, 32));
		list.add(new MibObject(this, "eventLogUser", (byte) 20, 32));
		list.add(new MibObject(this, "eventLogTime", (byte) 36, 11));
		list.add(new MibObject(this, "eventLogState", (byte) 2, 1));
		list.add(new MibObject(this, "eventLogText", (byte) 20, 100));
		list.add(new MibObject(this, "eventLogPrevious", (byte) 2, 4));
		list.add(new MibObject(this, "eventLogEventId", (byte) 6, 30));
		list.add(new MibObject(this, "eventLogSeverity", (byte) 2, 1));
		// Id 275 begins the performParam entries, which end at id 282.
		list.add(new MibObject(this, "performParamName", (byte) 20, 32));
		list.add(new MibObject(this, "performParamUnit", (byte) 20, 32));
		list.add(new MibObject(this, "performParamScaleFactor", (byte) 2, 4));
		list.add(new MibObject(this, "performParamReading", (byte) 2, 4));
		list.add(new MibObject(this, "performParamAssociatedAlarm", (byte) 6, 20));
		list.add(new MibObject(this, "performParamThresholdRow", (byte) 2, 4));
		list.add(new MibObject(this, "performParamRangeLower", (byte) 2, 4));
		list.add(new MibObject(this, "performParamRangeUpper", (byte) 2, 4));
		// Ids 283 to 298 hold the aux configuration and fault entries. The async capability names
		// are appended at ids 519 to 522.
		list.add(new MibObject(this, "auxConfigChanNumberOfPorts", (byte) 2, 4));
		list.add(new MibObject(this, "auxConfigPortName", (byte) 4, 128));
		list.add(new MibObject(this, "auxConfigChanPortType", (byte) 2, 4));
		list.add(new MibObject(this, "auxConfigPortCommissioned", (byte) 68, 1));
		list.add(new MibObject(this, "auxConfigChanAsyncPortType", (byte) 2, 4));
		list.add(new MibObject(this, "auxConfigChanAsyncDejitterEnabled", (byte) 68, 1));
		list.add(new MibObject(this, "auxConfigChanAsyncPortRate", (byte) 2, 4));
		list.add(new MibObject(this, "auxConfigChanAsyncPortDataBits", (byte) 2, 1));
		list.add(new MibObject(this, "auxConfigChanAsyncPortStopBits", (byte) 2, 1));
		list.add(new MibObject(this, "auxConfigChanAsyncPortParity", (byte) 2, 4));
		list.add(new MibObject(this, "auxConfigChanSyncInClockSource", (byte) 2, 4));
		list.add(new MibObject(this, "auxConfigChanSyncRxClockPhase", (byte) 2, 4));
		list.add(new MibObject(this, "auxConfigChanSyncTxClockPhase", (byte) 2, 4));
		list.add(new MibObject(this, "auxFaultChanNumberOfPorts", (byte) 2, 4));
		list.add(new MibObject(this, "auxFaultChanLoopBackType", (byte) 2, 4));
		list.add(new MibObject(this, "auxFaultChanLoopbackDuration", (byte) 2, 4));
		// Ids 299 to 301 are the three sessions entries.
		list.add(new MibObject(this, "sessionsDetails", (byte) 2, 4));
		list.add(new MibObject(this, "sessionsTimeStamp", (byte) 2, 4));
		list.add(new MibObject(this, "sessionsRowStatus", (byte) 2, 4));
		// Id 302 starts the first slotConfig group, which ends at id 305. Other slotConfig names
		// follow at ids 567, 588, 590, 591, 663 and 756.
		list.add(new MibObject(this, "slotConfigDescription", (byte) 4, 20));
		list.add(new MibObject(this, "slotConfigExpectedType", (byte) 2, 4));
		list.add(new MibObject(this, "slotConfigDetectedType", (byte) 2, 4));
		list.add(new MibObject(this, "slotConfigStatus", (byte) 2, 4));
		// Ids 306 to 315 are the license entries.
		list.add(new MibObject(this, "licenseSerialNumber", (byte) 20, 20));
		list.add(new MibObject(this, "licenseCertificate", (byte) 4, 200));
		list.add(new MibObject(this, "licenseCertificateStatus", (byte) 2, 4));
		list.add(new MibObject(this, "licenseDetailsContextName", (byte) 4, 32));
		list.add(new MibObject(this, "licenseDetailsMaxCapacity", (byte) 2, 4));
		list.add(new MibObject(this, "licenseDetailsMaxModulation", (byte) 2, 4));
		list.add(new MibObject(this, "licenseDetailsUsedCapacity", (byte) 2, 4));
		list.add(new MibObject(this, "licenseDetailsUsedModulation", (byte) 2, 4));
		list.add(new MibObject(this, "licenseCertCapabilitiesMaxCapacity", (byte) 2, 4));
		list.add(new MibObject(this, "licenseCertCapabilitiesMaxModulation", (byte) 2, 4));
		// Id 316 begins the cirConfig run, which ends at id 327. The remote-point cirConfig names
		// are added later, at ids 592 to 599.
		list.add(new MibObject(this, "cirConfigCircuitName", (byte) 20, 32));
		list.add(new MibObject(this, "cirConfigCircuitType", (byte) 2, 4));
		list.add(new MibObject(this, "cirConfigCircuitCommissioned", (byte) 68, 1));
		list.add(new MibObject(this, "cirConfigPoint1TerminationDescription", (byte) 20, 32));
		list.add(new MibObject(this, "cirConfigPoint1ContextName", (byte) 4, 32));
		list.add(new MibObject(this, "cirConfigPoint1Port", (byte) 2, 4));
		list.add(new MibObject(this, "cirConfigPoint2TerminationDescription", (byte) 20, 32));
		list.add(new MibObject(this, "cirConfigPoint2ContextName", (byte) 4, 32));
		list.add(new MibObject(this, "cirConfigPoint2Port", (byte) 2, 4));
		list.add(new MibObject(this, "cirConfigCapabilitiesContextName", (byte) 20, 32));
		list.add(new MibObject(this, "cirConfigCapabilitiesNumberOfPorts", (byte) 2, 4));
		list.add(new MibObject(this, "cirConfigCapabilitiesRouteType", (byte) 2, 4));
		// Ids 328 to 332 are the swDetails entries. swDetailsInactiveVersion is appended at id
		// 1047.
		list.add(new MibObject(this, "swDetailsProductName", (byte) 20, 32));
		list.add(new MibObject(this, "swDetailsVersion", (byte) 20, 8));
		list.add(new MibObject(this, "swDetailsPartNumber", (byte) 20, 32));
		list.add(new MibObject(this, "swDetailsSsc", (byte) 2, 4));
		list.add(new MibObject(this, "swDetailsBuildDateAndTime", (byte) 36, 11));
		// Ids 333 to 344 are the mfgDetails entries. The similar sysDetailsMfgInfo names at ids
		// 782 to 791 are separate entries with different ids, and some of their arguments differ.
		list.add(new MibObject(this, "mfgDetailsInfoSerialNumber", (byte) 20, 32));
		list.add(new MibObject(this, "mfgDetailsInfoPartNumber", (byte) 20, 32));
		list.add(new MibObject(this, "mfgDetailsInfoManufacturer", (byte) 20, 10));
		list.add(new MibObject(this, "mfgDetailsInfoDateOfManufacture", (byte) 20, 32));
		list.add(new MibObject(this, "mfgDetailsInfoBadge", (byte) 20, 32));
		list.add(new MibObject(this, "mfgDetailsInfoOrderingNumber", (byte) 20, 32));
		list.add(new MibObject(this, "mfgDetailsInfoRevision", (byte) 20, 6));
		list.add(new MibObject(this, "mfgDetailsInfoUnitType", (byte) 20, 32));
		list.add(new MibObject(this, "mfgDetailsInfoMacAddress", (byte) 20, 32));
		list.add(new MibObject(this, "mfgDetailsInfoTimeInService", (byte) 2, 4));
		list.add(new MibObject(this, "mfgDetailsHscSubSystemName", (byte) 20, 32));
		list.add(new MibObject(this, "mfgDetailsHscNumber", (byte) 2, 4));
		// Ids 345 to 348 are the rmFault entries.
		list.add(new MibObject(this, "rmFaultDigitalLoopback", (byte) 2, 4));
		list.add(new MibObject(this, "rmFaultIfLoopback", (byte) 2, 4));
		list.add(new MibObject(this, "rmFaultFecDisable", (byte) 2, 4));
		list.add(new MibObject(this, "rmFaultModulationDisable", (byte) 2, 4));
		// Id 349 starts the ftpClient run, which ends at id 357.
		list.add(new MibObject(this, "ftpClientNextIndex", (byte) 2, 4));
		list.add(new MibObject(this, "ftpClientFile", (byte) 20, 64));
		list.add(new MibObject(this, "ftpClientServerFile", (byte) 20, 64));
		list.add(new MibObject(this, "ftpClientServer", (byte) 64, 4));
		list.add(new MibObject(this, "ftpClientDirection", (byte) 2, 1));
		list.add(new MibObject(this, "ftpClientElementManager", (byte) 69, 6));
		list.add(new MibObject(this, "ftpClientState", (byte) 2, 1));
		list.add(new MibObject(this, "ftpClientGetPercentage", (byte) 2, 4));
		list.add(new MibObject(this, "ftpClientRowStatus", (byte) 2, 4));
		// Ids 358 to 366 are the ftpProxy entries. The last of them, at id 366, passes byte 80.
		list.add(new MibObject(this, "ftpProxyNextIndex", (byte) 2, 4));
		list.add(new MibObject(this, "ftpProxyFile", (byte) 20, 256));
		list.add(new MibObject(this, "ftpProxyServerDirectory", (byte) 20, 256));
		list.add(new MibObject(this, "ftpProxyServer", (byte) 69, 6));
		list.add(new MibObject(this, "ftpProxyUser", (byte) 20, 256));
		list.add(new MibObject(this, "ftpProxyPassword", (byte) 20, 256));
		list.add(new MibObject(this, "ftpProxyState", (byte) 2, 4));
		list.add(new MibObject(this, "ftpProxyPercentage", (byte) 2, 1));
		// Id 366 passes byte 80, the same code used at id 419. That value still fits the byte
		// range, so the cast keeps it as 80.
		list.add(new MibObject(this, "ftpProxyRowStatus", (byte) 80, 1));
		// Id 367 begins the swLoad run, which ends at id 379. More swLoad names come later, at ids
		// 729 to 733, 896, 1107 and 1108.
		list.add(new MibObject(this, "swLoadFile", (byte) 20, 256));
		list.add(new MibObject(this, "swLoadServerDirectory", (byte) 20, 256));
		list.add(new MibObject(this, "swLoadServer", (byte) 69, 6));
		list.add(new MibObject(this, "swLoadUser", (byte) 20, 256));
		list.add(new MibObject(this, "swLoadPassword", (byte) 20, 256));
		list.add(new MibObject(this, "swLoadPercentage", (byte) 2, 1));
		list.add(new MibObject(this, "swLoadControl", (byte) 2, 4));
		list.add(new MibObject(this, "swLoadComponentFile", (byte) 20, 256));
		list.add(new MibObject(this, "swLoadComponentTarget", (byte) 20, 256));
		list.add(new MibObject(this, "swLoadComponentVersion", (byte) 20, 256));
		list.add(new MibObject(this, "swLoadComponentChecksum", (byte) 20, 256));
		list.add(new MibObject(this, "swLoadComponentPercentage", (byte) 2, 1));
		list.add(new MibObject(this, "swLoadComponentErrorCode", (byte) 2, 4));
		// Ids 380 to 386 are the hrSystem entries.
		list.add(new MibObject(this, "hrSystemUptime", (byte) 2, 4));
		list.add(new MibObject(this, "hrSystemDate", (byte) 36, 11));
		list.add(new MibObject(this, "hrSystemInitialLoadDevice", (byte) 2, 4));
		list.add(new MibObject(this, "hrSystemInitialLoadParameters", (byte) 2, 4));
		list.add(new MibObject(this, "hrSystemNumUsers", (byte) 2, 4));
		list.add(new MibObject(this, "hrSystemProcesses", (byte) 2, 4));
		list.add(new MibObject(this, "hrSystemMaxProcesses", (byte) 2, 4));
		// Ids 387 to 402 are the ipForward entries. Each one has a same-suffix counterpart in the
		// ipCidrRoute run that follows.
		list.add(new MibObject(this, "ipForwardNumber", (byte) 2, 4));
		list.add(new MibObject(this, "ipForwardDest", (byte) 64, 4));
		list.add(new MibObject(this, "ipForwardMask", (byte) 64, 4));
		list.add(new MibObject(this, "ipForwardPolicy", (byte) 2, 4));
		list.add(new MibObject(this, "ipForwardNextHop", (byte) 64, 4));
		list.add(new MibObject(this, "ipForwardIfIndex", (byte) 2, 4));
		list.add(new MibObject(this, "ipForwardType", (byte) 2, 4));
		list.add(new MibObject(this, "ipForwardProto", (byte) 2, 4));
		list.add(new MibObject(this, "ipForwardAge", (byte) 2, 4));
		list.add(new MibObject(this, "ipForwardInfo", (byte) 6, 4));
		list.add(new MibObject(this, "ipForwardNextHopAS", (byte) 2, 4));
		list.add(new MibObject(this, "ipForwardMetric1", (byte) 2, 4));
		list.add(new MibObject(this, "ipForwardMetric2", (byte) 2, 4));
		list.add(new MibObject(this, "ipForwardMetric3", (byte) 2, 4));
		list.add(new MibObject(this, "ipForwardMetric4", (byte) 2, 4));
		list.add(new MibObject(this, "ipForwardMetric5", (byte) 2, 4));
		// Id 403 starts the ipCidrRoute run, which ends at id 419. Here the Type and Proto entries
		// pass 1 where their ipForward counterparts pass 4.
		list.add(new MibObject(this, "ipCidrRouteNumber", (byte) 2, 4));
		list.add(new MibObject(this, "ipCidrRouteDest", (byte) 64, 4));
		list.add(new MibObject(this, "ipCidrRouteMask", (byte) 64, 4));
		list.add(new MibObject(this, "ipCidrRouteTos", (byte) 2, 4));
		list.add(new MibObject(this, "ipCidrRouteNextHop", (byte) 64, 4));
		list.add(new MibObject(this, "ipCidrRouteIfIndex", (byte) 2, 4));
		list.add(new MibObject(this, "ipCidrRouteType", (byte) 2, 1));
		list.add(new MibObject(this, "ipCidrRouteProto", (byte) 2, 1));
		list.add(new MibObject(this, "ipCidrRouteAge", (byte) 2, 4));
		list.add(new MibObject(this, "ipCidrRouteInfo", (byte) 6, 4));
		list.add(new MibObject(this, "ipCidrRouteNextHopAS", (byte) 2, 4));
		list.add(new MibObject(this, "ipCidrRouteMetric1", (byte) 2, 4));
		list.add(new MibObject(this, "ipCidrRouteMetric2", (byte) 2, 4));
		list.add(new MibObject(this, "ipCidrRouteMetric3", (byte) 2, 4));
		list.add(new MibObject(this, "ipCidrRouteMetric4", (byte) 2, 4));
		list.add(new MibObject(this, "ipCidrRouteMetric5", (byte) 2, 4));
		list.add(new MibObject(this, "ipCidrRouteStatus", (byte) 80, 1));
		// Id 420. An eventLog entry placed after the routing entries rather than with the eventLog
		// run at ids 265 to 274, showing that order, not name, decides each id.
		list.add(new MibObject(this, "eventLogUnitType", (byte) 2, 4));
		list.add(new MibObject(this, "eventLogNotes", (byte) 20, 80));
		// Ids 422 to 424 are the first rfConfigCapabilityPower entries. Five more names with that
		// prefix follow at ids 748 to 752.
		list.add(new MibObject(this, "rfConfigCapabilityPowerModulation", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigCapabilityPowerMin", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigCapabilityPowerMax", (byte) 2, 4));
		// Ids 425 to 430 are the engEs entries.
		list.add(new MibObject(this, "engEsAddressTableSize", (byte) 2, 1));
		list.add(new MibObject(this, "engEsPortResetCounts", (byte) 2, 1));
		list.add(new MibObject(this, "engEsFpgaRegValue", (byte) 2, 1));
		list.add(new MibObject(this, "engEsFpgaRamValue", (byte) 2, 1));
		list.add(new MibObject(this, "engEsMarvellRegValue", (byte) 2, 2));
		list.add(new MibObject(this, "engEsRmonCountValue", (byte) 2, 4));
		// Id 431 starts the long inuEsConfig and inuEsFault run, which ends at id 475.
		list.add(new MibObject(this, "inuEsConfigTimeslotType", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsConfigPriSchedulingMode", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsConfigPriMapIp", (byte) 4, 16));
		list.add(new MibObject(this, "inuEsConfigPriMapIeee", (byte) 2, 2));
		list.add(new MibObject(this, "inuEsConfigDiscardBc", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsConfigPortName", (byte) 4, 60));
		list.add(new MibObject(this, "inuEsConfigPortState", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsConfigPortSpeed", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsConfigPortDuplex", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsConfigPortMdiX", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsConfigPortPriDefault", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsConfigPortPriMode", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsConfigPortFlowControl", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsConfigPortExtendedDistance", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsConfigPortTpShielded", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsConfigTCNumTdmTimeslots", (byte) 2, 2));
		list.add(new MibObject(this, "inuEsConfigTCPriDefault", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsConfigTCPriMode", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsConfigVlanId", (byte) 2, 2));
		list.add(new MibObject(this, "inuEsConfigVlanPorts", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsFaultLoopbackChannel", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsFaultLoopback", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsFaultPrbsChannel", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsFaultPrbsGenerate", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsFaultPrbsAnalyze", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsFaultPrbsLocked", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsFaultPrbsErrorCount", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsFaultMonitoredPort", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsFaultMonitoringPort", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsFaultCounterMode", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsFaultDirectLinkMode", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsFaultDirectLinkDuration", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsFaultStatusAtuFull", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsFaultPortReset", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsFaultPortLoopbackType", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsFaultPortLoopbackDuration", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsFaultStatusPortLinkUp", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsFaultStatusPortAutoNegResolved", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsFaultStatusPortDuplex", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsFaultStatusPortSpeed", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsFaultStatusPortMdiX", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsFaultStatusPortRxFrameCount", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsFaultStatusPortTxFrameCount", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsFaultStatusPortRxErrors", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsFaultStatusPortTxCollisions", (byte) 70, 8));
		// Id 476. The 32-bit ifIn/ifOut and dot3 entries from here to id 494 pair with the
		// HC-named entries at ids 664 to 682, in the same order. For example, this one pairs with
		// inuEsIfHCInUcastPkts at id 664, exactly 188 ids later.
		list.add(new MibObject(this, "inuEsIfInUcastPkts", (byte) 2, 4));    					// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsIfInBroadcastPkts", (byte) 2, 4));    			// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsIfInMulticastPkts", (byte) 2, 4));    			// 64 bit HC counterpart
		// Id 479. This name differs by one letter from inuEsIfHCxInOctets at id 667, and the two
		// are separate entries.
		list.add(new MibObject(this, "inuEsIfHCInOctets", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsIfInDiscards", (byte) 2, 4));    					// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsIfOutUCastPkts", (byte) 2, 4));    					// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsIfOutBroadcastPkts", (byte) 2, 4));    			// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsIfOutMulticastPkts", (byte) 2, 4));    			// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsIfHCOutOctets", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsDot3InPauseFrames", (byte) 2, 4));    				// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsDot3StatsFCSErrors", (byte) 2, 4));    			// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsDot3StatsAlignmentErrors", (byte) 2, 4));    		// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsDot3StatsFrameTooLongs", (byte) 2, 4));    			// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsDot3OutPauseFrames", (byte) 2, 4));    			// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsDot3StatsLateCollisions", (byte) 2, 4));    		// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsDot3StatsExcessiveCollisions", (byte) 2, 4));    	// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsDot3StatsMultipleCollisionFrames", (byte) 2, 4));    	// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsDot3StatsSingleCollisionFrames", (byte) 2, 4));    // 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsDot3StatsDeferredTransmissions", (byte) 2, 4));    	// 64 bit HC counterpart
		// Ids 495 to 497 are two stats controls and a packed-data entry that pass 4 and 320.
		list.add(new MibObject(this, "inuEsStatsOperation", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsStatsClear", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsStatPackedData", (byte) 4, 320));
		// Ids 498 to 516 are Marvell counters. Each has an HC-named entry in the same order at ids
		// 683 to 701, offset by 185.
		list.add(new MibObject(this, "inuEsMarvellStatsInBadOctets", (byte) 2, 4));    				// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsMarvellStatsUndersizedFrames", (byte) 2, 4));    				// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsMarvellStatsInFragments", (byte) 2, 4));    				// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsMarvellStatsIn64Octets", (byte) 2, 4));    				// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsMarvellStatsIn127Octets", (byte) 2, 4));    				// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsMarvellStatsIn255Octets", (byte) 2, 4));    				// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsMarvellStatsIn511Octets", (byte) 2, 4));    				// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsMarvellStatsIn1023Octets", (byte) 2, 4));    				// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsMarvellStatsInMaxsizeOctets", (byte) 2, 4));    				// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsMarvellStatsInJabber", (byte) 2, 4));    					// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsMarvellStatsInFiltered", (byte) 2, 4));    				// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsMarvellStatsOutFCSErrored", (byte) 2, 4));    				// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsMarvellStatsOut64Octets", (byte) 2, 4));    				// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsMarvellStatsOut127Octets", (byte) 2, 4));    					// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsMarvellStatsOut255Octets", (byte) 2, 4));    					// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsMarvellStatsOut511Octets", (byte) 2, 4));    					// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsMarvellStatsOut1023Octets", (byte) 2, 4));    					// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsMarvellStatsOutMaxOctets", (byte) 2, 4));    					// 64 bit HC counterpart
		list.add(new MibObject(this, "inuEsMarvellStatsCollisions", (byte) 2, 4));    					// 64 bit HC counterpart
		// Id 517. A single configCommit entry added after the switch counters, far from the other
		// config entries at ids 168 to 176.
		list.add(new MibObject(this, "configCommitRefresh", (byte) 2, 4));
		list.add(new MibObject(this, "eventLogLatestSaveIndex", (byte) 2, 4));
		list.add(new MibObject(this, "auxConfigAsyncCapabilityMaxRate", (byte) 2, 4));
		list.add(new MibObject(this, "auxConfigAsyncCapabilityDataBits", (byte) 2, 4));
		list.add(new MibObject(this, "auxConfigAsyncCapabilityStopBits", (byte) 2, 4));
		list.add(new MibObject(this, "auxConfigAsyncCapabilityParity", (byte) 2, 4));
		list.add(new MibObject(this, "cirConfigLastUsedEntryIndex", (byte) 2, 4));
		list.add(new MibObject(this, "ctuUnitConfigCapabilityBusCapacity", (byte) 2, 4));
		list.add(new MibObject(this, "unityRmConfigIfLoopbackCapability", (byte) 2, 1));
		list.add(new MibObject(this, "protFaultManualClock", (byte) 2, 4));
		list.add(new MibObject(this, "protFaultManualPathClockSource", (byte) 2, 4));
		list.add(new MibObject(this, "protFaultClockSource", (byte) 2, 4));
		list.add(new MibObject(this, "protFaultClockSwitchCount", (byte) 2, 4));
		// Ids 530 to 537 are the engSmx entries.
		list.add(new MibObject(this, "engSmxReset", (byte) 2, 1));
		list.add(new MibObject(this, "engSmxDebugObject1", (byte) 2, 4));
		list.add(new MibObject(this, "engSmxDebugObject2", (byte) 2, 4));
		list.add(new MibObject(this, "engSmxCpldRegValue", (byte) 2, 1));
		list.add(new MibObject(this, "engSmxFpgaRegValue", (byte) 2, 1));
		list.add(new MibObject(this, "engSmxFpgaRamValue", (byte) 2, 1));
		list.add(new MibObject(this, "engSmxOHTRegValue", (byte) 2, 1));
		list.add(new MibObject(this, "engSmxTeMapRegValue", (byte) 2, 1));
		// Id 538 starts the inuSmx configuration and fault run, which ends at id 557.
		list.add(new MibObject(this, "inuSmxConfigOperationMode", (byte) 2, 1));
		list.add(new MibObject(this, "inuSmxConfigMediaType", (byte) 2, 1));
		list.add(new MibObject(this, "inuSmxConfigFrameType", (byte) 2, 1));
		list.add(new MibObject(this, "inuSmxConfigNmsTransport", (byte) 2, 1));
		list.add(new MibObject(this, "inuSmxConfigSDThreshold", (byte) 2, 1));
		list.add(new MibObject(this, "inuSmxBTribConfigNumberOfTribs", (byte) 2, 4));
		list.add(new MibObject(this, "inuSmxBTribConfigName", (byte) 4, 128));
		list.add(new MibObject(this, "inuSmxBTribConfigType", (byte) 2, 4));
		list.add(new MibObject(this, "inuSmxBTribConfigCommissioned", (byte) 2, 1));
		list.add(new MibObject(this, "inuSmxBTribConfigSignalLabel", (byte) 2, 1));
		list.add(new MibObject(this, "inuSmxFaultPrbsType", (byte) 2, 1));
		list.add(new MibObject(this, "inuSmxFaultAnalyzerType", (byte) 2, 1));
		list.add(new MibObject(this, "inuSmxFaultPrbsChannel", (byte) 2, 1));
		list.add(new MibObject(this, "inuSmxFaultPrbsGenerate", (byte) 2, 4));
		list.add(new MibObject(this, "inuSmxFaultPrbsAnalyze", (byte) 2, 4));
		list.add(new MibObject(this, "inuSmxFaultPrbsErrorCount", (byte) 70, 8));
		list.add(new MibObject(this, "inuSmxFaultOptTransceiverType", (byte) 2, 1));
		list.add(new MibObject(this, "inuSmxBTribFaultLoopbackType", (byte) 2, 1));
		list.add(new MibObject(this, "inuSmxBTribFaultLoopback", (byte) 2, 4));
		list.add(new MibObject(this, "inuSmxBTribFaultAIS", (byte) 2, 4));
		// Ids 558 to 566 are the protFault ring and clock-capability entries.
		list.add(new MibObject(this, "protFaultManualRingPrimary", (byte) 2, 4));
		list.add(new MibObject(this, "protFaultManualRingSecondary", (byte) 2, 4));
		list.add(new MibObject(this, "protFaultManualRingStatePrimary", (byte) 2, 4));
		list.add(new MibObject(this, "protFaultManualRingStateSecondary", (byte) 2, 4));
		list.add(new MibObject(this, "protFaultRingPrimaryState", (byte) 2, 4));
		list.add(new MibObject(this, "protFaultRingSecondaryState", (byte) 2, 4));
		list.add(new MibObject(this, "protFaultRingPrimarySwitchCount", (byte) 65, 4));
		list.add(new MibObject(this, "protFaultRingSecondarySwitchCount", (byte) 65, 4));
		list.add(new MibObject(this, "protFaultManualClockCapability", (byte) 2, 1));
		list.add(new MibObject(this, "slotConfigContext", (byte) 4, 20));
		list.add(new MibObject(this, "ringConfigNumberOfTribPorts", (byte) 2, 4));
		list.add(new MibObject(this, "ringConfigNumberOfAuxPorts", (byte) 2, 4));
		list.add(new MibObject(this, "alarmIoCapabilityPortLayout", (byte) 4, 20));
		list.add(new MibObject(this, "unityRmConfigXpicCapability", (byte) 2, 4));
		list.add(new MibObject(this, "unityRmConfigXpicPolarity", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsConfigLearnDisable", (byte) 68, 1));
		list.add(new MibObject(this, "rfConfigBand", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigCapabilityBandType", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigCapabilityBandSet", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigCapabilityBandTxMin", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigCapabilityBandTxMax", (byte) 2, 4));
		list.add(new MibObject(this, "cirConfigCircuitStatus", (byte) 2, 4));
		// Ids 580 to 586 are the engPortalSec entries.
		list.add(new MibObject(this, "engPortalSecEnabled", (byte) 2, 1));
		list.add(new MibObject(this, "engPortalSecCapabilityMaxUsers", (byte) 2, 1));
		list.add(new MibObject(this, "engPortalSecAdminResetKey", (byte) 4, 100));
		list.add(new MibObject(this, "engPortalSecUserName", (byte) 4, 32));
		list.add(new MibObject(this, "engPortalSecUserClass", (byte) 4, 32));
		list.add(new MibObject(this, "engPortalSecUserPassword", (byte) 4, 20));
		list.add(new MibObject(this, "engPortalSecLoginPassword", (byte) 4, 20));
		list.add(new MibObject(this, "unityRmConfigInfoNotes", (byte) 20, 256));
		list.add(new MibObject(this, "slotConfigOduStatus", (byte) 2, 4));
		list.add(new MibObject(this, "engEclipseEthXp4Mode", (byte) 68, 1));
		list.add(new MibObject(this, "slotConfigRemoteIpAddress", (byte) 64, 4));
		list.add(new MibObject(this, "slotConfigRemoteContext", (byte) 4, 32));
		list.add(new MibObject(this, "cirConfigPoint1RemoteIpAddress", (byte) 64, 4));
		list.add(new MibObject(this, "cirConfigPoint1RemoteContextName", (byte) 20, 32));
		list.add(new MibObject(this, "cirConfigPoint1RemotePort", (byte) 2, 4));
		list.add(new MibObject(this, "cirConfigPoint1RemoteCircuitReference", (byte) 2, 4));
		list.add(new MibObject(this, "cirConfigPoint2RemoteIpAddress", (byte) 64, 4));
		list.add(new MibObject(this, "cirConfigPoint2RemoteContextName", (byte) 20, 32));
		list.add(new MibObject(this, "cirConfigPoint2RemotePort", (byte) 2, 4));
		list.add(new MibObject(this, "cirConfigPoint2RemoteCircuitReference", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigCapabilityBandRxMin", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigCapabilityBandRxMax", (byte) 2, 4));
		list.add(new MibObject(this, "cirFaultBusLoopbackCircuitName", (byte) 20, 32));
		list.add(new MibObject(this, "cirFaultBusLoopbackDuration", (byte) 2, 4));
		list.add(new MibObject(this, "trapOperationMode", (byte) 2, 4));
		list.add(new MibObject(this, "ctuUnitConfigExpansionCapability", (byte) 2, 4));
		// Id 606 begins the later inuEsConfig group, which runs to id 623 and is separate from the
		// inuEsConfig entries near id 431.
		list.add(new MibObject(this, "inuEsConfigMACAgingTime", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsConfigBridgeId", (byte) 4, 12));
		list.add(new MibObject(this, "inuEsConfigBridgeCost", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsConfigPortTypeInformation", (byte) 4, 60));
		list.add(new MibObject(this, "inuEsConfigPortMaxPacketSize", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsConfigPortRSTPEnable", (byte) 68, 1));
		list.add(new MibObject(this, "inuEsConfigPortCost", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsConfigTCMaxPacketSize", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsConfigTCRSTPEnable", (byte) 68, 1));
		list.add(new MibObject(this, "inuEsConfigTCCost", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsConfigLinkAggGroupId", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsConfigLinkAggGroupPorts", (byte) 2, 1));
		list.add(new MibObject(this, "inuEsConfigTimeslotTypeCapability", (byte) 4, 20));
		list.add(new MibObject(this, "inuEsConfigMaxPacketSizeCapability", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsFaultMACFlush", (byte) 68, 1));
		list.add(new MibObject(this, "inuEsFaultStatusPortPhyType", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsFaultStatusPortState", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsStatPackedGeData", (byte) 4, 380));
		// Ids 624 to 650 are Vitesse counters that each pass 65 and 4. Their HC-named counterparts
		// are at ids 702 to 728, offset by 78.
		list.add(new MibObject(this, "inuGeVitesseStatsInBadPkts", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsInCtrlPkts", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsInCatDrop", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsInCrcAlign", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsInUndersize", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsInFragments", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsInJabbers", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsInHighPri", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsInLowPri", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsIn64Bytes", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsIn65Bytes", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsIn128Bytes", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsIn256Bytes", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsIn512Bytes", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsIn1024Bytes", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsOutErrPkts", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsOutDrop", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsOutCollision", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsOutOverflow", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsOutHighPri", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsOutLowPri", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsOut64Bytes", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsOut65Bytes", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsOut128Bytes", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsOut256Bytes", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsOut512Bytes", (byte) 65, 4));
		list.add(new MibObject(this, "inuGeVitesseStatsOut1024Bytes", (byte) 65, 4));
		// Ids 651 to 660 are the engGe entries.
		list.add(new MibObject(this, "engGeReset", (byte) 2, 4));
		list.add(new MibObject(this, "engGeIcpuLoadIsp", (byte) 68, 1));
		list.add(new MibObject(this, "engGeIcpuLoadApp", (byte) 68, 1));
		list.add(new MibObject(this, "engGeIcpuLoadPercentage", (byte) 2, 4));
		list.add(new MibObject(this, "engGeIcpuActivateApp", (byte) 68, 1));
		list.add(new MibObject(this, "engGePortResetCounts", (byte) 2, 4));
		list.add(new MibObject(this, "engGeFpgaRegValue", (byte) 2, 4));
		list.add(new MibObject(this, "engGeCpldRegValue", (byte) 2, 4));
		list.add(new MibObject(this, "engGeVitesseRegValue", (byte) 2, 4));
		list.add(new MibObject(this, "engGePhyRegValue", (byte) 2, 2));
		list.add(new MibObject(this, "ctuUnitConfigDetectedType", (byte) 2, 4));
		list.add(new MibObject(this, "ctuUnitConfigStatus", (byte) 2, 4));
		list.add(new MibObject(this, "slotConfigNumberOfSlots", (byte) 2, 1));
		// Id 664 starts the HC block, which runs to id 728. Every entry from here through id 768's
		// entry passes 70 and 8.
		list.add(new MibObject(this, "inuEsIfHCInUcastPkts", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsIfHCInBroadcastPkts", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsIfHCInMulticastPkts", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsIfHCxInOctets", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsIfHCInDiscards", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsIfHCOutUCastPkts", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsIfHCOutBroadcastPkts", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsIfHCOutMulticastPkts", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsIfHCxOutOctets", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsDot3HCInPauseFrames", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsDot3StatsHCFCSErrors", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsDot3StatsHCAlignmentErrors", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsDot3StatsHCFrameTooLongs", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsDot3HCOutPauseFrames", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsDot3StatsHCLateCollisions", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsDot3StatsHCExcessiveCollisions", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsDot3StatsHCMultipleCollisionFrames", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsDot3StatsHCSingleCollisionFrames", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsDot3StatsHCDeferredTransmissions", (byte) 70, 8));
		// Id 683, first of the HC Marvell entries.
		list.add(new MibObject(this, "inuEsMarvellStatsHCInBadOctets", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsMarvellStatsHCUndersizedFrames", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsMarvellStatsHCInFragments", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsMarvellStatsHCIn64Octets", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsMarvellStatsHCIn127Octets", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsMarvellStatsHCIn255Octets", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsMarvellStatsHCIn511Octets", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsMarvellStatsHCIn1023Octets", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsMarvellStatsHCInMaxsizeOctets", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsMarvellStatsHCInJabber", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsMarvellStatsHCInFiltered", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsMarvellStatsHCOutFCSErrored", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsMarvellStatsHCOut64Octets", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsMarvellStatsHCOut127Octets", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsMarvellStatsHCOut255Octets", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsMarvellStatsHCOut511Octets", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsMarvellStatsHCOut1023Octets", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsMarvellStatsHCOutMaxOctets", (byte) 70, 8));
		list.add(new MibObject(this, "inuEsMarvellStatsHCCollisions", (byte) 70, 8));
		// Id 702 starts the HC Vitesse entries, which end at id 728.
		list.add(new MibObject(this, "inuGeVitesseStatsHCInBadPkts", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCInCtrlPkts", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCInCatDrop", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCInCrcAlign", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCInUndersize", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCInFragments", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCInJabbers", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCInHighPri", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCInLowPri", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCIn64Bytes", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCIn65Bytes", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCIn128Bytes", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCIn256Bytes", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCIn512Bytes", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCIn1024Bytes", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCOutErrPkts", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCOutDrop", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCOutCollision", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCOutOverflow", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCOutHighPri", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCOutLowPri", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCOut64Bytes", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCOut65Bytes", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCOut128Bytes", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCOut256Bytes", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCOut512Bytes", (byte) 70, 8));
		list.add(new MibObject(this, "inuGeVitesseStatsHCOut1024Bytes", (byte) 70, 8));
		// Id 729 begins the swLoad timing entries and ring configuration entries, which run to id
		// 739.
		list.add(new MibObject(this, "swLoadRollbackDuration", (byte) 2, 4));
		list.add(new MibObject(this, "swLoadRollbackTimer", (byte) 2, 4));
		list.add(new MibObject(this, "swLoadActivateWaitDuration", (byte) 2, 4));
		list.add(new MibObject(this, "swLoadActivateWaitTimer", (byte) 2, 4));
		list.add(new MibObject(this, "swLoadActivateTime", (byte) 36, 11));
		list.add(new MibObject(this, "ringConfigWrapMode", (byte) 2, 4));
		list.add(new MibObject(this, "ringConfigUnwrapMode", (byte) 2, 4));
		list.add(new MibObject(this, "ringConfigUnwrapWaitTimeToRestoreDuration", (byte) 2, 4));
		list.add(new MibObject(this, "ringConfigUnwrapWaitTimeToRestoreTimerPrimary", (byte) 2, 4));
		list.add(new MibObject(this, "ringConfigUnwrapWaitTimeToRestoreTimerSecondary", (byte) 2, 4));
		list.add(new MibObject(this, "ringConfigUnwrapTimeOfDay", (byte) 36, 11));
		list.add(new MibObject(this, "rxPerformBerReadingCurrent", (byte) 70, 8));
		list.add(new MibObject(this, "tribFaultLinkTestResetRegisters", (byte) 68, 1));
		list.add(new MibObject(this, "ipConfigAutoroutingOspfArea", (byte) 64, 4));
		list.add(new MibObject(this, "inuEsFaultStatusTcDataRateTx", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsFaultStatusTcDataRateRx", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsConfigLinkAggregationCapability", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsConfigTcDataRateCapability", (byte) 2, 4));
		// Id 747. Apart from its name, it shares its byte code and last argument with the other
		// mfgDetails text entries at ids 333 onward.
		list.add(new MibObject(this, "mfgDetailsInfoUnitDescription", (byte) 20, 32));
		list.add(new MibObject(this, "rfConfigCapabilityPowerCapacity", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigCapabilityPowerSpecModulation", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigCapabilityPowerSpecMin", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigCapabilityPowerSpecMax", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigCapabilityPowerSpecCapacity", (byte) 2, 4));
		list.add(new MibObject(this, "engPortalGenericKeyDescription", (byte) 20, 20));
		list.add(new MibObject(this, "engPortalGenericKeyValue", (byte) 4, 40));
		list.add(new MibObject(this, "protConfigName", (byte) 20, 32));
		list.add(new MibObject(this, "slotConfigName", (byte) 20, 32));
		list.add(new MibObject(this, "tribConfigMuxOperationMode", (byte) 2, 4));
		list.add(new MibObject(this, "tribConfigCapabilityMuxOperationMode", (byte) 2, 4));
		list.add(new MibObject(this, "tribConfigCapabilityBackplaneType", (byte) 2, 4));
		list.add(new MibObject(this, "tribConfigCapabilityBackplanePorts", (byte) 2, 4));
		// Ids 761 to 763 are sntp entries. sntpEnable follows separately at id 771.
		list.add(new MibObject(this, "sntpStatus", (byte) 2, 1));
		list.add(new MibObject(this, "sntpUpdateNow", (byte) 2, 1));
		list.add(new MibObject(this, "sntpServerIpAddress", (byte) 64, 4));
		list.add(new MibObject(this, "inuEsConfigPriorityModeCapability", (byte) 4, 10));
		list.add(new MibObject(this, "inuEsConfigVlanTaggingCapability", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsConfigPortPvid", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsConfigPortVlanPriority", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsConfigPortIngressOpMode", (byte) 2, 4));
		list.add(new MibObject(this, "inuEsConfigPortEgressOpMode", (byte) 2, 4));
		list.add(new MibObject(this, "tribConfigCapabilityNumberOfTribs", (byte) 2, 4));
		list.add(new MibObject(this, "sntpEnable", (byte) 68, 1));
		list.add(new MibObject(this, "eventActionSeverityThreshold", (byte) 2, 1));
		// Id 773. This is an ordinary entry: it has an id, a name and a size like any other. The
		// entries after it keep counting on from 774, and getName and getSize treat them no
		// differently.
		list.add(new MibObject(this, "end__Snmp__Interface__Objects", (byte) 2, 1));
		list.add(new MibObject(this, "ringConfigNumberOfPorts", (byte) 2, 4));
		// Ids 775 to 778 are rfFault entries. Their names differ from the rmFault entries at ids
		// 345 to 348 only by prefix.
		list.add(new MibObject(this, "rfFaultDigitalLoopback", (byte) 2, 4));
		list.add(new MibObject(this, "rfFaultIfLoopback", (byte) 2, 4));
		list.add(new MibObject(this, "rfFaultFecDisable", (byte) 2, 4));
		list.add(new MibObject(this, "rfFaultModulationDisable", (byte) 2, 4));
		list.add(new MibObject(this, "sysDetailsInfoInventoryCode", (byte) 20, 32));
		list.add(new MibObject(this, "sysDetailsInfoRfLicence", (byte) 20, 32));
		list.add(new MibObject(this, "sysDetailsInfoCommissioned", (byte) 2, 1));
		// Ids 782 to 791 are the sysDetailsMfgInfo entries. Some of their last arguments differ
		// from the matching mfgDetailsInfo entries: for example, Manufacturer passes 32 here but
		// 10 at id 335.
		list.add(new MibObject(this, "sysDetailsMfgInfoSerialNumber", (byte) 20, 32));
		list.add(new MibObject(this, "sysDetailsMfgInfoPartNumber", (byte) 20, 32));
		list.add(new MibObject(this, "sysDetailsMfgInfoManufacturer", (byte) 20, 32));
		list.add(new MibObject(this, "sysDetailsMfgInfoDateOfManufacture", (byte) 20, 32));
		list.add(new MibObject(this, "sysDetailsMfgInfoBadge", (byte) 20, 32));
		list.add(new MibObject(this, "sysDetailsMfgInfoOrderingNumber", (byte) 20, 32));
		list.add(new MibObject(this, "sysDetailsMfgInfoRevision", (byte) 20, 6));
		list.add(new MibObject(this, "sysDetailsMfgInfoUnitType", (byte) 20, 10));
		list.add(new MibObject(this, "sysDetailsMfgInfoMacAddress", (byte) 20, 32));
		list.add(new MibObject(this, "sysDetailsMfgInfoTimeOfService", (byte) 2, 4));
		list.add(new MibObject(this, "sysDetailsSwProductName", (byte) 20, 32));
		list.add(new MibObject(this, "sysDetailsSwVersion", (byte) 20, 8));
		list.add(new MibObject(this, "sysDetailsSwPartNumber", (byte) 20, 32));
		list.add(new MibObject(this, "sysDetailsSwSsc", (byte) 2, 4));
		list.add(new MibObject(this, "sysDetailsSwBuildDateAndTime", (byte) 36, 11));
		list.add(new MibObject(this, "sysDetailsHscSubSystemName", (byte) 20, 32));
		list.add(new MibObject(this, "sysDetailsHscNumber", (byte) 2, 1));
		list.add(new MibObject(this, "rfConfigOccupiedBandwidth", (byte) 66, 4));
		list.add(new MibObject(this, "rfConfigModemModulation", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigModulationCapability", (byte) 4, 20));
		list.add(new MibObject(this, "configChangeIndicator", (byte) 65, 4));
		// Ids 803 to 808 are the engConfig entries.
		list.add(new MibObject(this, "engConfigListObjects", (byte) 20, 80));
		list.add(new MibObject(this, "engConfigReset", (byte) 2, 4));
		list.add(new MibObject(this, "engConfigConceptualRow", (byte) 6, 1));
		list.add(new MibObject(this, "engConfigInvalidObject", (byte) 4, 64));
		list.add(new MibObject(this, "engConfigIncorrectObject", (byte) 4, 64));
		list.add(new MibObject(this, "engConfigTestFunction1", (byte) 2, 4));
		// Ids 809 to 812 are the odu entries.
		list.add(new MibObject(this, "oduTxPowerSetting", (byte) 2, 2));
		list.add(new MibObject(this, "oduNoiseFigure", (byte) 2, 1));
		list.add(new MibObject(this, "oduNumberMonitoredParams", (byte) 2, 1));
		list.add(new MibObject(this, "oduMonitoredParamIndex", (byte) 2, 1));
		// Ids 813 to 824 are the test capability and control entries.
		list.add(new MibObject(this, "testCapsBitRate", (byte) 2, 4));
		list.add(new MibObject(this, "testCapsRollOff", (byte) 2, 4));
		list.add(new MibObject(this, "testCapsBlockRate", (byte) 2, 4));
		list.add(new MibObject(this, "testCapsBlockRateTimes100", (byte) 2, 4));
		list.add(new MibObject(this, "testCapsBer10e3Limit", (byte) 2, 4));
		list.add(new MibObject(this, "testCapsBer10e6Limit", (byte) 2, 4));
		list.add(new MibObject(this, "testCapsTribBitRate", (byte) 2, 4));
		list.add(new MibObject(this, "testCapsTribNumber", (byte) 2, 4));
		list.add(new MibObject(this, "testCapsUnitType", (byte) 2, 4));
		list.add(new MibObject(this, "testCapsModulation", (byte) 4, 20));
		list.add(new MibObject(this, "testBusStartTest", (byte) 2, 4));
		list.add(new MibObject(this, "testContext", (byte) 2, 4));
		// Ids 825 to 832 are the eventException entries. eventExceptionRow is added later, at id
		// 889.
		list.add(new MibObject(this, "eventExceptionEnable", (byte) 68, 1));
		list.add(new MibObject(this, "eventExceptionId", (byte) 4, 5));
		list.add(new MibObject(this, "eventExceptionStatus", (byte) 2, 1));
		list.add(new MibObject(this, "eventExceptionIsInfo", (byte) 2, 1));
		list.add(new MibObject(this, "eventExceptionCause", (byte) 20, 10));
		list.add(new MibObject(this, "eventExceptionOccurrence", (byte) 20, 10));
		list.add(new MibObject(this, "eventExceptionUser", (byte) 20, 12));
		list.add(new MibObject(this, "eventExceptionDescription", (byte) 20, 32));
		// Ids 833 to 835 are the engSynth entries.
		list.add(new MibObject(this, "engSynthFunction", (byte) 2, 4));
		list.add(new MibObject(this, "engSynthInputBuffer", (byte) 4, 200));
		list.add(new MibObject(this, "engSynthOutputBuffer", (byte) 4, 200));
		// Ids 836 to 842 are the engBox and connection entries.
		list.add(new MibObject(this, "engBoxName", (byte) 2, 4));
		list.add(new MibObject(this, "engBoxSlot", (byte) 2, 1));
		list.add(new MibObject(this, "engBoxCtu", (byte) 2, 1));
		list.add(new MibObject(this, "engCtuConnected", (byte) 2, 1));
		list.add(new MibObject(this, "engOduConnected", (byte) 2, 1));
		list.add(new MibObject(this, "engRemoteConnected", (byte) 2, 1));
		list.add(new MibObject(this, "engRemoteIpAddress", (byte) 2, 4));
		// Eight consecutive entries with this same name and the same arguments take ids 843 to
		// 850, and each counts as a separate entry. All later ids depend on all eight being
		// counted, so moduleHwType lands at 851; removing one copy would move it to 850.
		list.add(new MibObject(this, "rmConfigModemModulation", (byte) 2, 4));
		list.add(new MibObject(this, "rmConfigModemModulation", (byte) 2, 4));
		list.add(new MibObject(this, "rmConfigModemModulation", (byte) 2, 4));
		list.add(new MibObject(this, "rmConfigModemModulation", (byte) 2, 4));
		list.add(new MibObject(this, "rmConfigModemModulation", (byte) 2, 4));
		list.add(new MibObject(this, "rmConfigModemModulation", (byte) 2, 4));
		list.add(new MibObject(this, "rmConfigModemModulation", (byte) 2, 4));
		list.add(new MibObject(this, "rmConfigModemModulation", (byte) 2, 4));
		list.add(new MibObject(this, "moduleHwType", (byte) 2, 4));
		// Id 852. The same name is added again at id 891, so getName returns one string for two
		// different ids.
		list.add(new MibObject(this, "temporaryIFLOModuleInstalled", (byte) 2, 1));
		list.add(new MibObject(this, "eventTestControl", (byte) 2, 1));
		list.add(new MibObject(this, "eventUnthrottledStates", (byte) 4, 380));
		// Ids 855 to 880 are the RuntimeDebug entries, and each passes 2 and 1.
		list.add(new MibObject(this, "eventLogRunTimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "eventRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "trapRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "tftpRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "actRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "tribRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "rmRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "rfRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "cmngRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "sagRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "lpfRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "ctlRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "webRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "wmtRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "berRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "flashRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "commRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "ctRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "ibcRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "testRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "tmrRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "elogRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "acRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "rcRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "tcRuntimeDebug", (byte) 2, 1));
		list.add(new MibObject(this, "cmRuntimeDebug", (byte) 2, 1));
		// Ids 881 to 885 are the pluginTdm entries. The matching Standby banks are added at ids
		// 1007 and 1008.
		list.add(new MibObject(this, "pluginTdmReadBank", (byte) 4, 128));
		list.add(new MibObject(this, "pluginTdmWriteBank", (byte) 4, 128));
		list.add(new MibObject(this, "pluginTdmReadActivePage", (byte) 2, 1));
		list.add(new MibObject(this, "pluginTdmWriteActivePage", (byte) 2, 1));
		list.add(new MibObject(this, "pluginTdmBusWriteEnable", (byte) 2, 1));
		list.add(new MibObject(this, "IFLoopback", (byte) 2, 1));
		list.add(new MibObject(this, "bbmCalculate", (byte) 2, 1));
		list.add(new MibObject(this, "eventLogTestControl", (byte) 2, 1));
		list.add(new MibObject(this, "eventExceptionRow", (byte) 4, 64));
		list.add(new MibObject(this, "rmSetRxOffset", (byte) 2, 4));
		// Id 891, the second entry with this name, which also sits at id 852. Because lookups work
		// by position, both ids resolve independently.
		list.add(new MibObject(this, "temporaryIFLOModuleInstalled", (byte) 2, 1));
		list.add(new MibObject(this, "temporarySynthesiserHsc", (byte) 2, 1));
		list.add(new MibObject(this, "temporarySynthesiserHelp", (byte) 2, 1));
		list.add(new MibObject(this, "ftpProxyMibDump", (byte) 2, 1));
		list.add(new MibObject(this, "ftpProxyRequestDump", (byte) 2, 1));
		list.add(new MibObject(this, "swLoadDump", (byte) 2, 1));
		// Ids 897 and 898 are dlq entries. The other dlq names follow at ids 1044 to 1046.
		list.add(new MibObject(this, "dlqFile", (byte) 20, 256));
		// Id 898 passes byte 20 with 1, a pairing this entry alone uses here; other entries that
		// pass 1 use byte 2 or 68.
		list.add(new MibObject(this, "dlqPercent", (byte) 20, 1));
		list.add(new MibObject(this, "engLedColour", (byte) 2, 1));
		list.add(new MibObject(this, "engLedBlink", (byte) 2, 1));
		// Ids 901 to 915 are measurement-named entries, each passing 2 and 4.
		list.add(new MibObject(this, "pwrTemp", (byte) 2, 4));
		list.add(new MibObject(this, "ifTemp", (byte) 2, 4));
		list.add(new MibObject(this, "oduVin", (byte) 2, 4));
		list.add(new MibObject(this, "forwardPower", (byte) 2, 4));
		list.add(new MibObject(this, "rsl", (byte) 2, 4));
		list.add(new MibObject(this, "propPwrHighRange", (byte) 2, 4));
		list.add(new MibObject(this, "propPwrLowRange", (byte) 2, 4));
		list.add(new MibObject(this, "rxTemp", (byte) 2, 4));
		list.add(new MibObject(this, "rxIf1Agc", (byte) 2, 4));
		list.add(new MibObject(this, "rxIf2Agc", (byte) 2, 4));
		list.add(new MibObject(this, "txCableAgc", (byte) 2, 4));
		list.add(new MibObject(this, "rxGain", (byte) 2, 4));
		list.add(new MibObject(this, "pidSample", (byte) 2, 4));
		list.add(new MibObject(this, "SampleOn", (byte) 2, 4));
		list.add(new MibObject(this, "SampleSave", (byte) 2, 4));
		list.add(new MibObject(this, "wmtTestControl", (byte) 2, 4));
		list.add(new MibObject(this, "eventTestTime", (byte) 36, 11));
		list.add(new MibObject(this, "eventLogLatestPowerOnIndex", (byte) 2, 4));
		list.add(new MibObject(this, "postdVi", (byte) 2, 1));
		list.add(new MibObject(this, "postdVq", (byte) 2, 1));
		list.add(new MibObject(this, "postdEnabled", (byte) 2, 1));
		list.add(new MibObject(this, "rfAtpcFadeMargin", (byte) 2, 4));
		list.add(new MibObject(this, "cirConfigDump", (byte) 2, 4));
		list.add(new MibObject(this, "pluginBanksDump", (byte) 2, 4));
		list.add(new MibObject(this, "bbmEnableRecalc", (byte) 2, 1));
		list.add(new MibObject(this, "flashResync", (byte) 2, 4));
		list.add(new MibObject(this, "flashDirectory", (byte) 2, 4));
		list.add(new MibObject(this, "flashFormat", (byte) 2, 4));
		list.add(new MibObject(this, "flashTest", (byte) 2, 4));
		// Id 930. Its name differs from rfConfigATPCTargetFadeMargin at id 132 only in letter
		// case, so both exist and keep separate ids.
		list.add(new MibObject(this, "rfConfigAtpcTargetFadeMargin", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigFadeMarginMin", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigFadeMarginMax", (byte) 2, 4));
		list.add(new MibObject(this, "rfConfigFadeMarginStep", (byte) 2, 4));
		// Ids 934 to 951 are the atpc and rfAtpc tuning entries.
		list.add(new MibObject(this, "atpcSnrTarget", (byte) 2, 4));
		list.add(new MibObject(this, "atpcRslTarget", (byte) 2, 4));
		list.add(new MibObject(this, "rfAtpcDeltaTimeMin", (byte) 2, 4));
		list.add(new MibObject(this, "rfAtpcDeltaTimePowerIncrease", (byte) 2, 4));
		list.add(new MibObject(this, "rfAtpcDeltaTimePowerDecrease", (byte) 2, 4));
		list.add(new MibObject(this, "atpcDeltaPowerIncreaseMin", (byte) 2, 4));
		list.add(new MibObject(this, "atpcDeltaPowerDecreaseMin", (byte) 2, 4));
		list.add(new MibObject(this, "atpcDeltaPowerIncreaseMax", (byte) 2, 4));
		list.add(new MibObject(this, "atpcDeltaPowerDecreaseMax", (byte) 2, 4));
		list.add(new MibObject(this, "atpcPowerIncrease", (byte) 2, 4));
		list.add(new MibObject(this, "atpcPowerDecrease", (byte) 2, 4));
		list.add(new MibObject(this, "atpcRslTolerance", (byte) 2, 4));
		list.add(new MibObject(this, "atpcSnrTolerance", (byte) 2, 4));
		list.add(new MibObject(this, "atpcDeltaRslWeightIncrease", (byte) 2, 4));
		list.add(new MibObject(this, "atpcDeltaRslWeigthDecrease", (byte) 2, 4));
		list.add(new MibObject(this, "atpcDeltaSnrWeightIncrease", (byte) 2, 4));
		list.add(new MibObject(this, "atpcDeltaSnrWeightDecrease", (byte) 2, 4));
		list.add(new MibObject(this, "atpcSaveHistory", (byte) 2, 4));
		list.add(new MibObject(this, "tribSimHsc", (byte) 2, 1));
		list.add(new MibObject(this, "bbmDump", (byte) 2, 4));
		// Ids 954 to 962 are the engIf voltage entries.
		list.add(new MibObject(this, "engIf1Voltage", (byte) 2, 4));
		list.add(new MibObject(this, "engIf2Voltage", (byte) 2, 4));
		list.add(new MibObject(this, "engRemodVoltage", (byte) 2, 4));
		list.add(new MibObject(this, "engInullVoltage", (byte) 2, 4));
		list.add(new MibObject(this, "engQnullVoltage", (byte) 2, 4));
		list.add(new MibObject(this, "engSetIfVoltages", (byte) 2, 4));
		list.add(new MibObject(this, "engIfAtten1Voltage", (byte) 2, 4));
		list.add(new MibObject(this, "engIfAtten2Voltage", (byte) 2, 4));
		list.add(new MibObject(this, "engGetIfVoltages", (byte) 2, 4));
		list.add(new MibObject(this, "moduleHwHSc", (byte) 2, 4));
		list.add(new MibObject(this, "bbmClearMibTable", (byte) 2, 1));
		list.add(new MibObject(this, "bbmRecalcCounter", (byte) 2, 4));
		list.add(new MibObject(this, "lpfCorrBytesLastSec", (byte) 2, 4));
		list.add(new MibObject(this, "lpfErrFramesLastSec", (byte) 2, 4));
		list.add(new MibObject(this, "lpfBerEstimation", (byte) 4, 8));
		// Ids 969 to 971 are the led entries.
		list.add(new MibObject(this, "ledStatus", (byte) 2, 1));
		list.add(new MibObject(this, "ledAction", (byte) 20, 120));
		list.add(new MibObject(this, "ledTestControl", (byte) 2, 4));
		list.add(new MibObject(this, "mfgDetailsUbootVersion", (byte) 4, 64));
		list.add(new MibObject(this, "mfgDetailsCpldVersion", (byte) 2, 1));
		list.add(new MibObject(this, "mfgDetailsFpgaVersion", (byte) 2, 1));
		list.add(new MibObject(this, "debugTask", (byte) 20, 32));
		list.add(new MibObject(this, "debugEnable", (byte) 68, 1));
		list.add(new MibObject(this, "protConfigDump", (byte) 2, 4));
		list.add(new MibObject(this, "protFaultDump", (byte) 2, 4));
		list.add(new MibObject(this, "pluginTxDivBusWriteEnable", (byte) 2, 1));
		list.add(new MibObject(this, "pluginRxDivBusWriteEnable", (byte) 2, 1));
		list.add(new MibObject(this, "pluginTxDivBusSelect", (byte) 2, 1));
		list.add(new MibObject(this, "pluginRxDivBusSelect", (byte) 2, 1));
		list.add(new MibObject(this, "pluginRxDivBusSource", (byte) 2, 1));
		list.add(new MibObject(this, "protKickRx", (byte) 2, 4));
		list.add(new MibObject(this, "protKickTx", (byte) 2, 4));
		list.add(new MibObject(this, "engManualSetPowerVoltage", (byte) 2, 4));
		list.add(new MibObject(this, "engPowerMaxRiseRate", (byte) 2, 4));
		list.add(new MibObject(this, "bbhDump", (byte) 2, 1));
		list.add(new MibObject(this, "pluginCommitReadCache", (byte) 2, 1));
		list.add(new MibObject(this, "pluginCommitWriteCache", (byte) 2, 1));
		list.add(new MibObject(this, "debugWatchdogDisable", (byte) 68, 1));
		list.add(new MibObject(this, "disableSlotTasks", (byte) 68, 1));
		list.add(new MibObject(this, "ftpCacheThreshold", (byte) 2, 4));
		list.add(new MibObject(this, "propPwrSelfSet", (byte) 68, 1));
		list.add(new MibObject(this, "propSaveFactors", (byte) 68, 1));
		list.add(new MibObject(this, "propPwrSelfSetTolerance", (byte) 2, 4));
		list.add(new MibObject(this, "propPwrSelfSetDivisor", (byte) 2, 4));
		list.add(new MibObject(this, "propPwrRestoreDefaultFactors", (byte) 68, 1));
		list.add(new MibObject(this, "alarmIoNumOfInputPorts", (byte) 2, 4));
		// Id 1000, the other check point: getName(1000) should return this entry's name, and a
		// different result means an earlier entry was added, removed or moved.
		list.add(new MibObject(this, "alarmIoNumOfOutputPorts", (byte) 2, 4));
		list.add(new MibObject(this, "alarmIoCapabilityNumOfInputPorts", (byte) 2, 4));
		list.add(new MibObject(this, "alarmIoCapabilityNumOfOutputPorts", (byte) 2, 4));
		list.add(new MibObject(this, "pwrLogEnable", (byte) 68, 1));
		list.add(new MibObject(this, "ringKickPrimary", (byte) 2, 4));
		list.add(new MibObject(this, "ringKickSecondary", (byte) 2, 4));
		list.add(new MibObject(this, "protMuteOdu", (byte) 2, 4));
		// Ids 1007 and 1008 each pass 4 and 128, the same pair used by the non-standby banks at
		// ids 881 and 882.
		list.add(new MibObject(this, "pluginTdmReadBankStandby", (byte) 4, 128));
		list.add(new MibObject(this, "pluginTdmWriteBankStandby", (byte) 4, 128));
		list.add(new MibObject(this, "pluginUseStandbyBanks", (byte) 2, 1));
		list.add(new MibObject(this, "pluginDisableCircuits", (byte) 2, 1));
		list.add(new MibObject(this, "bbmPreserveExistingConnections", (byte) 2, 1));
		list.add(new MibObject(this, "protRingRestoreHoldoffDuration", (byte) 2, 4));
		list.add(new MibObject(this, "protClearNv", (byte) 2, 4));
		list.add(new MibObject(this, "protFaultRxSource", (byte) 2, 4));
		list.add(new MibObject(this, "npcPretendClockFaultNcc", (byte) 68, 1));
		list.add(new MibObject(this, "npcPretendClockFaultNpc", (byte) 68, 1));
		list.add(new MibObject(this, "ftpProxyReset", (byte) 2, 1));
		list.add(new MibObject(this, "npcGuardTimeTimer", (byte) 2, 4));
		list.add(new MibObject(this, "npcGuardTimeHalveTimer", (byte) 2, 4));
		list.add(new MibObject(this, "npcGuardTimeDuration", (byte) 2, 4));
		list.add(new MibObject(this, "bbmDumpNv", (byte) 2, 4));
		list.add(new MibObject(this, "bbmAlgoDebug", (byte) 2, 1));
		list.add(new MibObject(this, "protSlotStatusDump", (byte) 2, 4));
		// Ids 1024 to 1034 cover the Diplexer, rac and alarm-override entries, which are
		// interleaved rather than grouped by prefix.
		list.add(new MibObject(this, "DiplexerFileVersion", (byte) 2, 4));
		list.add(new MibObject(this, "DiplexerOption", (byte) 2, 2));
		list.add(new MibObject(this, "pluginMeasureMute", (byte) 2, 4));
		list.add(new MibObject(this, "EngPwrDetVoltageHighRange", (byte) 2, 4));
		list.add(new MibObject(this, "EngPwrDetVoltageLowRange", (byte) 2, 4));
		list.add(new MibObject(this, "racPolarisationPartnerContext", (byte) 4, 32));
		list.add(new MibObject(this, "racPolarisationPartnerIpAddress", (byte) 64, 4));
		list.add(new MibObject(this, "disableRac40OduCableAlarm", (byte) 2, 1));
		list.add(new MibObject(this, "disableRac40XpicCableAlarm", (byte) 2, 1));
		list.add(new MibObject(this, "rac40AlarmOverride", (byte) 2, 1));
		list.add(new MibObject(this, "DiplexerInstalledOption", (byte) 2, 1));
		list.add(new MibObject(this, "SwlConfigHackObject", (byte) 2, 1));
		list.add(new MibObject(this, "engAcqDebugObject", (byte) 2, 1));
		list.add(new MibObject(this, "engAcqParamObject", (byte) 2, 4));
		list.add(new MibObject(this, "engPvgDebugObject", (byte) 2, 4));
		list.add(new MibObject(this, "racPolarisationPartnerInfo", (byte) 20, 256));
		list.add(new MibObject(this, "racPolarisationSetting", (byte) 2, 4));
		list.add(new MibObject(this, "rmDebugModemReg", (byte) 2, 4));
		list.add(new MibObject(this, "rmDebugModemValue", (byte) 2, 4));
		list.add(new MibObject(this, "rmDebugModem2Value", (byte) 2, 4));
		list.add(new MibObject(this, "dlqStatus", (byte) 2, 4));
		list.add(new MibObject(this, "dlqReset", (byte) 2, 1));
		list.add(new MibObject(this, "dlqProgress", (byte) 2, 4));
		list.add(new MibObject(this, "swDetailsInactiveVersion", (byte) 20, 8));
		list.add(new MibObject(this, "protLockRemote", (byte) 2, 4));
		list.add(new MibObject(this, "protUnlockRemote", (byte) 2, 4));
		list.add(new MibObject(this, "slotFaultNmsSpeed", (byte) 2, 4));
		list.add(new MibObject(this, "ipNeighborIpAddress", (byte) 64, 4));
		list.add(new MibObject(this, "ipPortSpeed", (byte) 2, 4));
		list.add(new MibObject(this, "terminalStatus", (byte) 2, 4));
		// Ids 1054 to 1103 are the asbuilt entries. Each passes byte 20, and most pass 32. The
		// exceptions pass 64 (ids 1062, 1064 and 1071) or 128 (id 1102).
		list.add(new MibObject(this, "asbuiltInstaller", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltInstallerContact", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltScheduledStart", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltScheduledFinish", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltExisting", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltElectricalSupply", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltSiteGrounding", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltAntennaMounts", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltSiteSecurity", (byte) 20, 64));
		list.add(new MibObject(this, "asbuiltSitePlans", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltGeneralInstruction", (byte) 20, 64));
		list.add(new MibObject(this, "asbuiltNocContact", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltSiteLocation", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltSiteAccess", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltRackName", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltIduLocation", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltChassisSerialNumber", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltDcPowerSupply", (byte) 20, 64));
		list.add(new MibObject(this, "asbuiltLinkName", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltRemoteSiteName", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltRemoteTerminalName", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltLinkAntennaType", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltLinkAntennaDiameter", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltLinkAntennaSerial", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltLinkHeightOnTower", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltLinkInitialPointing", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltLinkPolarization", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltLinkOduDirectMounting", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltLinkOduCableLengthRqd", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltLinkExpectedRSSI", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltLinkExpectedFadeMargin", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltLinkMeasuredFadeMargin", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltLinkG826TxARxA", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltLinkG826TxBRxB", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltPerformanceCheck", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltConnectTo", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltTribBerCheck", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltSinglePoint", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltMasterResistance", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltRackResistance", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltPsuResistance", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltTowerResistance", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltOtherResistance", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltMeterUsed", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltHardwareCompletedName", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltHardwareCompletedDate", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltNodeCompletedName", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltNodeCompletedDate", (byte) 20, 32));
		list.add(new MibObject(this, "asbuiltCompletionComments", (byte) 20, 128));
		list.add(new MibObject(this, "asbuiltSetDateMethod", (byte) 20, 32));
		// Ids 1104 to 1113 are mixed rf, slot, swLoad, ftpProxy and prot entries. slotNumSlots at
		// id 1105 is a different name from slotConfigNumberOfSlots at id 663.
		list.add(new MibObject(this, "rfForceTxSynthUnlock", (byte) 66, 4));
		list.add(new MibObject(this, "slotNumSlots", (byte) 2, 1));
		list.add(new MibObject(this, "rfForceTxFail", (byte) 2, 4));
		list.add(new MibObject(this, "swLoadProtocol", (byte) 20, 256));
		list.add(new MibObject(this, "swLoadUri", (byte) 20, 256));
		list.add(new MibObject(this, "ftpProxyProtocol", (byte) 20, 256));
		list.add(new MibObject(this, "protDump", (byte) 2, 1));
		list.add(new MibObject(this, "protInitialHoldoff", (byte) 2, 4));
		list.add(new MibObject(this, "bbhFpga", (byte) 2, 1));
		list.add(new MibObject(this, "ethDump", (byte) 2, 1));
		// Ids 1114 to 1119 are the swp entries.
		list.add(new MibObject(this, "swpLoad", (byte) 2, 4));
		list.add(new MibObject(this, "swpADCReading", (byte) 2, 4));
		list.add(new MibObject(this, "swpDACChannel", (byte) 2, 4));
		list.add(new MibObject(this, "swpAlarmStatus", (byte) 4, 4));
		list.add(new MibObject(this, "swpDisableSwLoad", (byte) 68, 1));
		list.add(new MibObject(this, "swpDebug", (byte) 2, 1));
		// Ids 1120 to 1123 are prot dump and control entries.
		list.add(new MibObject(this, "protStateDump", (byte) 2, 4));
		list.add(new MibObject(this, "protFsmDump", (byte) 2, 4));
		list.add(new MibObject(this, "protInputDump", (byte) 2, 4));
		list.add(new MibObject(this, "protFastMessageEnable", (byte) 2, 4));
		// Id 1124, the last entry added. This makes count 1125, and any id of 1125 or more falls
		// into the lookups' out-of-range branch.
		list.add(new MibObject(this, "protIduSignalDump", (byte) 2, 4));
		
		// Passing an array already sized to list.size() makes toArray fill that array. The cast
		// cannot fail, because every element added is a MibObject and the array's runtime type is
		// MibObject[]. This copy is the only place objects is assigned.
		objects = (MibObject[])list.toArray(new MibObject[list.size()]);
		// Taken from the array rather than written as a literal, so adding or deleting an entry
		// above changes the lookup bound with no other edit. It is set after objects, so once
		// count is non-zero every id below it indexes a filled slot.
		count = objects.length;
	}	
}
