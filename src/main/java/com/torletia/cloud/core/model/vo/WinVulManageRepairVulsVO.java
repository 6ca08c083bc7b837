/*
 * Wraps a list of WinVulManageRepairVulVO entries under the field list, with Lombok getters and
 * setters.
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
public class WinVulManageRepairVulsVO {

    @ApiModelProperty("数据")
    private List<WinVulManageRepairVulVO> list;
}
