package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import rpc.bean.JVirusResult;

import java.util.List;

/**
 * A node and the found items of its scan results to fix (web-shell scanning).
 */
@ApiModel
@Getter
@Setter
@NoArgsConstructor
public class AntiavVirusVO {

    @ApiModelProperty("终端ID")
    private String node_id;

    @ApiModelProperty("待修复项")
    private List<JVirusResult> list;
}
