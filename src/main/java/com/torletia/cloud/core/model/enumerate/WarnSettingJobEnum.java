/*
 * Maps lowercase alert channel keys for mail, API mail and SMS to the names of their alert-setting
 * jobs.
 */
package com.torletia.cloud.core.model.enumerate;

public enum  WarnSettingJobEnum {

    mailWarn("mailwarn","mailWarnSetting"),
    apiMailWarn("apimailwarn","apiMailWarnSetting"),
    smsWarn("smswarn","smsWarnSetting");
    private final String index;
    private final String name;

    WarnSettingJobEnum(String index,String name){
        this.index=index;
        this.name=name;
    }
    /**
     * The match is case-sensitive, so "smswarn" gives "smsWarnSetting" but "smsWarn" gives null,
     * and null input throws NullPointerException.
     */
    public static String getName(String index) {
        for (WarnSettingJobEnum warnSettingOperatingEnum : WarnSettingJobEnum.values()) {
            if (index.equals(warnSettingOperatingEnum.getIndex())) {
                return warnSettingOperatingEnum.name;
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
