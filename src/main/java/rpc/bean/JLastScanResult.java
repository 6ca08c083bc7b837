/*
 * Holds a summary of the previous scan, filled either through the setters or by the constructor
 * that copies three values from an AntiavPb.LastScanResult.
 */
package rpc.bean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import rpc.AntiavPb;

/**
 * 上次扫描结果
 */
@ApiModel("上次扫描结果")
public class JLastScanResult {

    public JLastScanResult() {

    }

    /**
     * Each value is copied once; nothing later refreshes the bean from the message.
     */
    public JLastScanResult(AntiavPb.LastScanResult lastScanResult) {
        this.scan_time = lastScanResult.getScanTime();
        this.total_count = lastScanResult.getTotalCount();
        // The message's bad count is stored as virus_count, so this field and its getter report
        // what the message calls the bad count.
        this.virus_count = lastScanResult.getBadCount();
    }

    @ApiModelProperty("上次启动扫描的时间")
    private String scan_time;

    @ApiModelProperty("扫描的文件总数")
    private Integer total_count;

    @ApiModelProperty("病毒文件个数")
    private Integer virus_count;

    public String getScan_time() {
        return scan_time;
    }

    public void setScan_time(String scan_time) {
        this.scan_time = scan_time;
    }

    public Integer getTotal_count() {
        return total_count;
    }

    public void setTotal_count(Integer total_count) {
        this.total_count = total_count;
    }

    public Integer getVirus_count() {
        return virus_count;
    }

    public void setVirus_count(Integer virus_count) {
        this.virus_count = virus_count;
    }

}
