/*
 * Returns version statistics: a total version count plus separate per-version count lists for
 * Windows and Linux hosts, which the caller fills.
 */
package com.torletia.cloud.core.model.vo;

import com.torletia.cloud.core.model.dto.NodeVersionCountDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel("版本统计")
@Data
public class NodeVersionVO {
    @ApiModelProperty("全部版本数量")
    private Integer versionCount;
    @ApiModelProperty("windows主机版本数量")
    List<NodeVersionCountDTO> windows;
    @ApiModelProperty("linux主机版本数量")
    List<NodeVersionCountDTO> linux;
}
