/*
 * Holds one snapshot of an antivirus scan's progress for the API layer. It is built empty and
 * filled through setters, or copied field by field, once, from an AntiavPb.ScanningStatus message.
 * Nothing refreshes it after construction, so each new status reading needs a new instance.
 */
package rpc.bean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import rpc.AntiavPb;

@ApiModel("当前正在扫描的信息")
public class JAvScanningStatus {
    /**
     * 描述：是否正在执行扫描任务
     */
    @ApiModelProperty("是否正在执行扫描任务")
    private Boolean is_scaning;
    /**
     * 描述：启动扫描的时间
     */
    @ApiModelProperty("启动扫描的时间")
    private String scan_time;
    /**
     * 描述：当前正在扫描的文件名
     */
    @ApiModelProperty("当前正在扫描的文件名")
    private String cur_path;
    /**
     * 描述：需要扫描的总文件数
     */
    @ApiModelProperty("需要扫描的总文件数")
    private Integer total_count;
    /**
     * 描述：当前已扫描了的文件个数
     */
    @ApiModelProperty("当前已扫描了的文件个数")
    private Integer cur_count;
    /**
     * 描述：病毒文件个数
     */
    @ApiModelProperty("病毒文件个数")
    private Integer virus_count;
    /**
     * 描述：状态
     */
    @ApiModelProperty("状态")
    private String status;

    /**
     * Leaves every field null until a setter runs, because all fields are wrapper types.
     */
    public JAvScanningStatus() {}

    /**
     * Copies each value as it is; the count of found files is read from getBadCount and stored as
     * virus_count, so this property's name differs from the message field it comes from.
     */
    public JAvScanningStatus(AntiavPb.ScanningStatus avScanningStatus) {
        this.is_scaning = avScanningStatus.getIsScaning();
        this.scan_time = avScanningStatus.getScanTime();
        this.cur_path = avScanningStatus.getCurPath();
        this.total_count = avScanningStatus.getTotalCount();
        this.cur_count = avScanningStatus.getCurCount();
        this.virus_count = avScanningStatus.getBadCount();
        this.status = avScanningStatus.getStatus();
    }

    /**
     * The accessor names keep the underscored field names, so Jackson's getter-based naming yields
     * JSON properties such as is_scaning and scan_time; renaming an accessor renames its property.
     */
    public Boolean getIs_scaning() {
        return is_scaning;
    }

    public void setIs_scaning(Boolean is_scaning) {
        this.is_scaning = is_scaning;
    }

    public String getScan_time() {
        return scan_time;
    }

    public void setScan_time(String scan_time) {
        this.scan_time = scan_time;
    }

    public String getCur_path() {
        return cur_path;
    }

    public void setCur_path(String cur_path) {
        this.cur_path = cur_path;
    }

    public Integer getTotal_count() {
        return total_count;
    }

    public void setTotal_count(Integer total_count) {
        this.total_count = total_count;
    }

    public Integer getCur_count() {
        return cur_count;
    }

    public void setCur_count(Integer cur_count) {
        this.cur_count = cur_count;
    }

    public Integer getVirus_count() {
        return virus_count;
    }

    public void setVirus_count(Integer virus_count) {
        this.virus_count = virus_count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
