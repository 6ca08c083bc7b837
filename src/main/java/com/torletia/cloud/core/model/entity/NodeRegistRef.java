/*
 * MyBatis-Plus entity for the node_regist_ref table linking a node id to a regist manage id with a
 * value; Lombok generates only getters and setters, so equality is by identity.
 */
package com.torletia.cloud.core.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@TableName("node_regist_ref")
@ApiModel("示例单位-资产和登记信息表")
public class NodeRegistRef implements Serializable {
    /**
     * Fixed serial version for Java serialization.
     */
    private static final long serialVersionUID = -1859230152707268176L;

    @ApiModelProperty("主键")
    private String id;

    @ApiModelProperty("资产id")
    private String nodeId;

    @ApiModelProperty("登记信息表id")
    private String registManageId;

    @ApiModelProperty("当类型为输入框时的值")
    private String inputValue;

    @ApiModelProperty("当类型为下拉框时，下拉框选项id")
    private String registListItemId;
}
