/*
 * One node affected by a baseline task: node id, name and IP, with checkCount holding how many
 * check points that node passed, not how many it was checked against.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("影响终端对象")
public class BaseLineTaskNodeInfoVO {
    @ApiModelProperty("终端ID")
    private String id;

    @ApiModelProperty("终端名称")
    private String name;

    @ApiModelProperty("ip地址")
    private String ip;

    @ApiModelProperty("通过的检查点数")
    private Integer checkCount;
}
