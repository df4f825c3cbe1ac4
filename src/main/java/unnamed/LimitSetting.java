/*
 * Component whose limit can be set by code or as an AlarmCriteria, with a separate default limit,
 * and which reports changes.
 */
package unnamed;

public abstract interface LimitSetting
  extends Component2, ChangeSource
{
  public abstract void setLimitCode(int paramInt);
  
  public abstract int getLimitCode();
  
  public abstract AlarmCriteria getLimit();
  
  public abstract void setLimit(AlarmCriteria paramAlarmCriteria);
  
  public abstract AlarmCriteria getDefaultLimit();
  
  public abstract void setDefaultLimit(AlarmCriteria paramAlarmCriteria);
}
