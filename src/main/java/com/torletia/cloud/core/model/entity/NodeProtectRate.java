/*
 * MyBatis-Plus entity for the node_protect_rate table with three strings; Lombok generates the
 * accessors, equals, hashCode, toString and both constructors.
 */
package com.torletia.cloud.core.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @description: 终端保护率
 **/
@TableName("node_protect_rate")
@ApiModel("终端保护率")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class NodeProtectRate {

  @ApiModelProperty("用户名")
  private String lessUser;

  /**
   * A string, so no numeric range is enforced.
   */
  @ApiModelProperty("保护率")
  private String protectRate;

  @ApiModelProperty("时间")
  private String time;
}
