/*
 * Reports patch options: maps from system type and from vulnerability level to integers, plus a
 * bitness string.
 */
package com.torletia.cloud.core.model.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Map;

@ApiModel(value = "补丁程序框信息")
@Data
public class CollectPatchVO {
    /**
     * Keeps the JSON key as OSType rather than the name derived from the getter.
     */
    @JsonProperty(value = "OSType")
    @ApiModelProperty(value = "操作系统类型")
    private Map<String, Integer> OSType;

    @ApiModelProperty(value = "系统位数")
    private String bit;

    @ApiModelProperty(value = "漏洞级别")
    private Map<String, Integer> vulnerability;
}
