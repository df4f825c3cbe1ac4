/*
 * Keeps, per Node3, a set of AlarmEntry objects drawn from a ConfigSource, and signals each change
 * through stopWithState(true). Entries arrive either as raw indexes through apply, which resolves
 * them with getByIndex, or as AlarmEntry objects through setAlarms and addAlarm, and all of them
 * land in the alarmSets superset. The node-level operations (ensureNode, removeNode, resetNode,
 * moveNode) add, drop or rekey whole sets. Every mutating method except resetNode notifies only
 * when something actually changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import wmt.common.framework.EventOID;

public class AlarmAssignments
  extends BaseView
  implements FrameScheduler, AlarmAssignmentModel
{
  private final AlarmAssignments$AlarmSuperset alarmSets = new AlarmAssignments$AlarmSuperset(this, null);
  private final ConfigSource alarmSource;
  /**
   * Ids given at construction; onSetup resolves them through findByOid, skipping any id the source
   * has no entry for.
   */
  private EventOID[] alarmIds;
  
  public AlarmAssignments(ConfigSource paramConfigSource, NamedSource paramNamedSource)
  {
    this(paramConfigSource, new EventOID[0], paramNamedSource);
  }
  
  public AlarmAssignments(ConfigSource paramConfigSource, EventOID[] paramArrayOfEventOID, NamedSource paramNamedSource)
  {
    super(paramNamedSource);
    Preconditions.checkBothNotNull(paramConfigSource, paramArrayOfEventOID);
    alarmSource = paramConfigSource;
    alarmIds = paramArrayOfEventOID;
    addDependency(alarmSource);
  }
  
  public int size()
  {
    return 30;
  }
  
  public void onSetup()
  {
    pruneUnknown();
    super.onSetup();
  }
  
  public void reset()
  {
    // Notifies only when something was actually cleared, so resetting an empty model stays silent.
    if (alarmSets.count() > 0)
    {
      alarmSets.clear();
      stopWithState(true);
    }
  }
  
  public void apply(Node3 paramNode3, int[] paramArrayOfInt, AlarmSeverity paramNodeStyle)
  {
    // Only a null severity is accepted, matching computeChannel, which always answers null.
    if (paramNodeStyle != null) {
      throw new IllegalArgumentException("");
    }
    // Every index is resolved before setAlarms runs, so one unknown index throws without changing
    // any assignment. Example: indexes {2, 99} with no entry for 99 throw on 99 and leave the node
    // as it was.
    AlarmEntry[] arrayOfAlarmEntry = new AlarmEntry[paramArrayOfInt.length];
    for (int i = 0; i < paramArrayOfInt.length; i++)
    {
      arrayOfAlarmEntry[i] = alarmSource.getByIndex(paramArrayOfInt[i]);
      if (arrayOfAlarmEntry[i] == null) {
        throw new IllegalArgumentException(new StringBuffer().append("Invalid alarm definition: ").append(paramArrayOfInt[i]).toString());
      }
    }
    setAlarms(paramNode3, arrayOfAlarmEntry);
  }
  
  public void setAlarms(Node3 paramNode3, AlarmEntry[] paramArrayOfAlarmEntry)
  {
    // Creating the node first means an empty array still leaves the node with an empty set, and
    // fires a change if the node was new.
    ensureNode(paramNode3);
    for (int i = 0; i < paramArrayOfAlarmEntry.length; i++) {
      addAlarm(paramNode3, paramArrayOfAlarmEntry[i]);
    }
  }
  
  public Iterator getEntries()
  {
    return alarmSets.getAll().iterator();
  }
  
  public AlarmEntry[] getOutputs(Node3 paramNode3)
  {
    return (AlarmEntry[])alarmSets.getAlarms(paramNode3).toArray(new AlarmEntry[0]);
  }
  
  public AlarmSeverity computeChannel(Node3 paramNode3)
  {
    return null;
  }
  
  public void ensureNode(Node3 paramNode3)
  {
    if (!hasEntry(paramNode3))
    {
      alarmSets.addAlarms(paramNode3, new AlarmEntry[0]);
      fireIfChanged(true);
    }
  }
  
  public void addAlarm(Node3 paramNode3, AlarmEntry paramAlarmEntry)
  {
    // A duplicate entry is ignored without notification.
    if (alarmSets.getAlarms(paramNode3).contains(paramAlarmEntry)) {
      return;
    }
    alarmSets.addAlarms(paramNode3, new AlarmEntry[] { paramAlarmEntry });
    fireIfChanged(true);
  }
  
  public void removeAlarm(Node3 paramNode3, AlarmEntry paramAlarmEntry)
  {
    if (hasEntry(paramNode3)) {
      // Fires only when remove reports that the entry was present; an unknown node is ignored.
      fireIfChanged(alarmSets.getAlarms(paramNode3).remove(paramAlarmEntry));
    }
  }
  
  public void removeNode(Node3 paramNode3)
  {
    fireIfChanged(alarmSets.removeNode(paramNode3));
  }
  
  public void resetNode(Node3 paramNode3)
  {
    // Replaces the node's set with an empty one without firing a change.
    alarmSets.removeNode(paramNode3);
    alarmSets.addAlarms(paramNode3, new AlarmEntry[0]);
  }
  
  public boolean canMoveTo(Node3 paramNode31, Node3 paramNode32)
  {
    // Only the target matters: a move is allowed when the target has no set yet, and the source is
    // not checked.
    return !hasEntry(paramNode32);
  }
  
  public void moveNode(Node3 paramNode31, Node3 paramNode32)
  {
    if (paramNode31.equals(paramNode32)) {
      return;
    }
    if (hasEntry(paramNode31))
    {
      // The set is taken before the node is removed and then stored under the target, so its
      // alarms move as a whole; an unknown source does nothing and fires nothing.
      Set localSet = alarmSets.getAlarms(paramNode31);
      alarmSets.removeNode(paramNode31);
      alarmSets.addAlarmSet(paramNode32, localSet);
      fireIfChanged(true);
    }
  }
  
  private boolean hasEntry(Node3 paramNode3)
  {
    return alarmSets.containsNode(paramNode3);
  }
  
  private void fireIfChanged(boolean paramBoolean)
  {
    if (paramBoolean) {
      stopWithState(true);
    }
  }
  
  private void pruneUnknown()
  {
    List localArrayList = new ArrayList();
    for (int i = 0; i < alarmIds.length; i++)
    {
      AlarmEntry localAlarmEntry = alarmSource.findByOid(alarmIds[i]);
      if (localAlarmEntry != null) {
        localArrayList.add(localAlarmEntry);
      }
    }
  }
  
  public Set getAlarmSets()
  {
    return alarmSets.getAll();
  }
}
