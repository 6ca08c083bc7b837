/*
 * Request filter for patch-based repair listings: a keyword and a list of patch levels, with
 * Lombok getters and setters.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
@ApiModel("数据")
public class WinVulManageRepairVulsByKbAllVO {

    @ApiModelProperty("关键字")
    private String key;

    @ApiModelProperty("补丁级别")
    private List<String> vulLevel;
}
