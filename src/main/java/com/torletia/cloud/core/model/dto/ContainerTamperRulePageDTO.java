/*
 * Pairs one page of container tamper rules with a single status value that applies to the whole
 * set.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

@ApiModel("数据")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class ContainerTamperRulePageDTO {

    @ApiModelProperty("列表")
    private List<ContainerTamperRuleDTO> list;


    /**
     * This switch is held apart from each rule's own isOpen flag.
     */
    @ApiModelProperty("总开关 0-关 1-开")
    private Integer status;

}
