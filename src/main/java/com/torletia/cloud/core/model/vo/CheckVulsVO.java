/*
 * Pairs one machine ID with a list of KB values held as integers, unlike CheckNodesVO, which keeps
 * its KB as a string.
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
public class CheckVulsVO {
    @ApiModelProperty(value = "机器ID")
    private String nodeId;

    @ApiModelProperty(value = "kb数组")
    private List<Integer> kbs;
}
