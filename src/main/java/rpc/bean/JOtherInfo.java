/*
 * Holds the terminal version and the two library update times, filled either by the setters or by
 * copying three values from a SystemInfoPb.OtherInfo.
 */
package rpc.bean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import rpc.SystemInfoPb;

/**
 * 其他信息
 */
@ApiModel("其他信息")
public class JOtherInfo {

    public JOtherInfo() {
    }

    /**
     * The times are kept as the message's strings without parsing, so any format check or
     * comparison has to happen where they are read.
     */
    public JOtherInfo(SystemInfoPb.OtherInfo otherInfo) {
        this.edr_version = otherInfo.getEdrVersion();
        this.virus_time = otherInfo.getVirusTime();
        this.webshell_time = otherInfo.getWebshellTime();
    }

    @ApiModelProperty("终端版本")
    private String edr_version;

    @ApiModelProperty("病毒库更新时间")
    private String virus_time;

    @ApiModelProperty("网马库更新时间")
    private String webshell_time;

    public String getEdr_version() {
        return edr_version;
    }

    public void setEdr_version(String edr_version) {
        this.edr_version = edr_version;
    }

    public String getVirus_time() {
        return virus_time;
    }

    public void setVirus_time(String virus_time) {
        this.virus_time = virus_time;
    }

    public String getWebshell_time() {
        return webshell_time;
    }

    public void setWebshell_time(String webshell_time) {
        this.webshell_time = webshell_time;
    }

}
