/*
 * The contract for objects that hold a current and a default alarm criteria.
 */
package unnamed;

public interface AlarmCriteriaHolder {

	AlarmCriteria getCriteria();

	void setCriteria(AlarmCriteria alarmCriteria);

	AlarmCriteria getDefaultCriteria();

	void setDefaultCriteria(AlarmCriteria defaultCriteria);

}
