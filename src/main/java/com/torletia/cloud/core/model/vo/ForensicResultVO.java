/*
 * Holds the outcome of a screen-watermark forensic task: a status code, trace identifiers, and the
 * time, IP and MAC address recovered. Only forensicStatus is an Integer, and it is null until set;
 * time is kept as preformatted text rather than a date type.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value = "屏幕水印 - 取证任务结果")
public class ForensicResultVO {

    /**
     * 等待时间
     */
    @ApiModelProperty(value = "等待时间")
    private String waitTime;

    /**
     * 取证状态 1.待取证；2.成功；3.失败；4.自动取证中
     */
    @ApiModelProperty(value = "取证状态：1.待取证；2.成功；3.失败；4.自动取证中")
    private Integer forensicStatus;

    /**
     * 溯源标识
     */
    @ApiModelProperty(value = "溯源标识")
    private String uuid;

    /**
     * 溯源标识V
     */
    @ApiModelProperty(value = "溯源标识V")
    private String shfCodeV;

    /**
     * 时间（泄密时间或水印嵌入时间或打印时间）（yyyy-MM-dd HH:mm）
     */
    @ApiModelProperty(value = "时间（泄密时间或水印嵌入时间或打印时间）（yyyy-MM-dd HH:mm）")
    private String time;

    /**
     * IP地址
     */
    @ApiModelProperty(value = "IP地址")
    private String ip;

    /**
     * mac地址
     */
    @ApiModelProperty(value = "mac地址")
    private String mac;

}
