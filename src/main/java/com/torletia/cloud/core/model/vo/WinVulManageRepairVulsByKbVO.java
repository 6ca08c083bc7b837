/*
 * Wraps a list of per-patch repair entries, each a patch number with its terminal IDs, under the
 * single field list.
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
public class WinVulManageRepairVulsByKbVO {

    @ApiModelProperty("数据")
    private List<WinVulManageRepairVulByKbVO> list;
}
