package com.ixmedex.alarmtab.bean;

/**
 * Alarm list data of the alarm tab. Only the row type is read by the landscape list popup.
 */
public class AlarmListDataModel {

    /**
     * One row of the alarm list. A list holding a single row of dataType 2 counts as empty.
     */
    public static class AlarmDataBean {
        public int dataType;
    }
}
