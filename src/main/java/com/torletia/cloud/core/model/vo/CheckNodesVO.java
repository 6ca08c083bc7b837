/*
 * Pairs one KB value, held as a string, with a list of node IDs; Lombok supplies getters and
 * setters only.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@ApiModel(value = "数据")
@Getter
@Setter
public class CheckNodesVO {
    @ApiModelProperty(value = "KB值")
    private String kb;

    @ApiModelProperty(value = "nodeid数组")
    private List<String> nodeids;
}
