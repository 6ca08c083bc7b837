/*
 * Swagger-annotated view of one disk's usage that its constructor derives from a DiskPerformance
 * sample: it copies time, device id, description and type, computes a whole-number percent, and
 * formats the total and used sizes as strings via Utils.getPrintSize. The constructor never sets
 * is_open or threshold, so they need their setters.
 */
package com.torletia.cloud.core.model.entity;

import com.torletia.cloud.common.util.Utils;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("磁盘使用")
public class DiskMonitor {
    @ApiModelProperty("时间")
    private Long time;
    @ApiModelProperty("磁盘名称")
    private String name;
    @ApiModelProperty("描述")
    private String desc;
    @ApiModelProperty("文件系统")
    private String type;
    @ApiModelProperty("磁盘最大空间")
    private String total;
    @ApiModelProperty("磁盘使用空间")
    private String used;
    @ApiModelProperty("百分比")
    private Integer percent;
    /**
     * The underscore in the name yields getIs_open and setIs_open as the accessor names.
     */
    @ApiModelProperty("开关")
    private Boolean is_open;
    @ApiModelProperty("阈值")
    private Integer threshold;

    /**
     * Leaves every field null for callers that fill it through the setters.
     */
    public DiskMonitor() {

    }

    public DiskMonitor(DiskPerformance diskPerformance) {
        this.time = diskPerformance.getTime();
        this.name = diskPerformance.getDeviceId();
        this.desc = diskPerformance.getDesc();
        this.type = diskPerformance.getType();
        // Percent uses integer division and truncates: used 30 and total 70 give 3000 / 70 = 42. A
        // total of 0 throws ArithmeticException, and a null used or total leaves percent null.
        if (diskPerformance.getDiskUsed() != null && diskPerformance.getDiskTotal() != null) {
            this.percent = (int) ((diskPerformance.getDiskUsed() * 100) / diskPerformance.getDiskTotal());
        }
        if (diskPerformance.getDiskTotal() != null) {
            this.total = Utils.getPrintSize(diskPerformance.getDiskTotal());
        }
        // used is formatted only when total is also present, so a sample with used but no total
        // yields neither percent nor used.
        if (diskPerformance.getDiskUsed() != null && diskPerformance.getDiskTotal() != null) {
            this.used = Utils.getPrintSize(diskPerformance.getDiskUsed());
        }
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public Integer getPercent() {
        return percent;
    }

    public void setPercent(Integer percent) {
        this.percent = percent;
    }

    public Boolean getIs_open() {
        return is_open;
    }

    public void setIs_open(Boolean is_open) {
        this.is_open = is_open;
    }

    public Integer getThreshold() {
        return threshold;
    }

    public void setThreshold(Integer threshold) {
        this.threshold = threshold;
    }
}
