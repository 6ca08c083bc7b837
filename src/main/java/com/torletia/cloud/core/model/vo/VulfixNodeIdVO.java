package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The node a scan, fix, restore or backup removal applies to.
 */
@ApiModel
@Getter
@Setter
@NoArgsConstructor
public class VulfixNodeIdVO {

    @ApiModelProperty("终端ID")
    private String node_id;
}
