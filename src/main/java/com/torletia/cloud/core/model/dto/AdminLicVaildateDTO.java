/*
 * Holds the outcome of an authorization check: code, authorize, start-time and platform text, a
 * list of AdminLicModelDTO entries and an int result, all read and written through plain
 * accessors.
 */
package com.torletia.cloud.core.model.dto;

import java.util.List;

/* 授权信息
*/
public class AdminLicVaildateDTO {

    private String code;

    private String authorize;

    private String startTime;

    private String platform;

    private List<AdminLicModelDTO> models;

    /**
     * result is a primitive int, so an instance that was never set reports 0 rather than null.
     */
    private int result;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }



    public String getAuthorize() {
        return authorize;
    }

    public void setAuthorize(String authorize) {
        this.authorize = authorize;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public List<AdminLicModelDTO> getModels() {
        return models;
    }

    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * getModels.
     */
    public void setModels(List<AdminLicModelDTO> models) {
        this.models = models;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
