package com.mobile.commonlibrary.business.alarmModule.bean;

/**
 * One alarm record of the alarm list.
 */
public class Alarm {
}
