/*
 * Maps alert channel keys (mail, syslog, SMS and SNMP trap) to Chinese phrases meaning "edited the
 * ... alert", and builds a description prefixed with a user name from them.
 */
package com.torletia.cloud.core.model.enumerate;

public enum WarnSettingOperatingEnum {

    mailWarn("mailwarn","编辑了邮件告警"),
    syslog("syslog","编辑了syslog告警"),
    smsWarn("smswarn","编辑了短信告警"),
    snmpTrap("snmptrap","编辑了SNMPtrap告警");
    private final String index;
    private final String name;

    WarnSettingOperatingEnum(String index,String name){
        this.index=index;
        this.name=name;
    }
    /**
     * Returns the bare phrase for a key; an unknown key gives null and a null key throws
     * NullPointerException.
     */
    public static String getName(String index) {
        for (WarnSettingOperatingEnum warnSettingOperatingEnum : WarnSettingOperatingEnum.values()) {
            if (index.equals(warnSettingOperatingEnum.getIndex())) {
                return warnSettingOperatingEnum.name;
            }
        }
        return null;
    }
    /**
     * Puts the user name directly before the phrase with no separator, so getDesc("syslog",
     * "admin") gives "admin编辑了syslog告警", and an unknown key gives null.
     */
    public static String getDesc(String index,String userName) {
        for (WarnSettingOperatingEnum warnSettingOperatingEnum : WarnSettingOperatingEnum.values()) {
            if (index.equals(warnSettingOperatingEnum.getIndex())) {
                return userName+warnSettingOperatingEnum.name;
            }
        }
        return null;
    }
    public String getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
