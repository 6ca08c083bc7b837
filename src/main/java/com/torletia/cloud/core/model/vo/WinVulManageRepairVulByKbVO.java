/*
 * Pairs one patch number with the IDs of the terminals to repair. Lombok adds only getters and
 * setters, so only the default constructor exists.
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
public class WinVulManageRepairVulByKbVO{

    @ApiModelProperty("补丁编号")
    private String kb;

    @ApiModelProperty("修复终端列表")
    private List<String> nodeids;
}
