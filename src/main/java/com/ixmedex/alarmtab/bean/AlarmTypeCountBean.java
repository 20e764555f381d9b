package com.ixmedex.alarmtab.bean;

/**
 * One alarm type of the record-type selector. alarmType 1 to 5 each have their own label.
 */
public class AlarmTypeCountBean {
    public boolean isSelect;
    public int alarmType;
}
