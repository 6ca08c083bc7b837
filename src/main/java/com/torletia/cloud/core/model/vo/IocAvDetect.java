/*
 * Holds one antivirus detection entry made of an engine name, a result string and a Long time,
 * with plain getters and setters and no checks on any value.
 */
package com.torletia.cloud.core.model.vo;

public class IocAvDetect {

    private String avName;

    private String avResult;

    /**
     * The time is a boxed Long, so an unset time stays null rather than reading as 0.
     */
    private Long avTime;

    public String getAvName() {
        return avName;
    }

    public void setAvName(String avName) {
        this.avName = avName;
    }

    public String getAvResult() {
        return avResult;
    }

    public void setAvResult(String avResult) {
        this.avResult = avResult;
    }

    public Long getAvTime() {
        return avTime;
    }

    public void setAvTime(Long avTime) {
        this.avTime = avTime;
    }
}
