/*
 * One row of a high-risk terminal listing. Terminal id, name, time and IP are strings, and the
 * attack count is a Long that stays null, not zero, when unset. Lombok adds getters, setters,
 * toString and both constructors.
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
@AllArgsConstructor
@NoArgsConstructor
@ToString
@ApiModel(value = "高风险终端")
public class HightAssetVO {
    /**
     * 终端主键
     */
    @ApiModelProperty(value = "终端主键")
    private String id;
    /**
     * 终端名称
     */
    @ApiModelProperty(value = "终端名称")
    private String name;
    /**
     * 时间
     */
    @ApiModelProperty(value = "时间")
    private String time;
    /**
     * ip
     */
    @ApiModelProperty(value = "ip")
    private String ip;
    /**
     * 攻击次数
     */
    @ApiModelProperty(value = "攻击次数")
    private Long count;
}
