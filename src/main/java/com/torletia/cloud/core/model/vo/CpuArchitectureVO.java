package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A CPU architecture a Linux publisher package is offered for ("x86架构", "arm架构", "mips架构").
 */
@ApiModel
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class CpuArchitectureVO {
    @ApiModelProperty("cpu架构")
    private String cpuArch;
}
