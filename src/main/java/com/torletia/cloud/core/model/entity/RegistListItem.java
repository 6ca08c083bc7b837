/*
 * Data holder for one row of the regist_list_item table, mapped by MyBatis-Plus through
 * @TableName; Lombok supplies accessors, toString and both constructors, the all-args one taking
 * id, registManageId and name in field order.
 */
package com.torletia.cloud.core.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * One option of a drop-down registration item (RegistManage with inputType 1).
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@TableName("regist_list_item")
@ApiModel("登记信息-列表项")
public class RegistListItem implements Serializable {

    private static final long serialVersionUID = -2381597744036125960L;

    @ApiModelProperty("主键")
    private String id;

    /**
     * Holds the id of the RegistManage row whose drop-down lists this option.
     */
    @ApiModelProperty("登记信息表id")
    private String registManageId;

    @ApiModelProperty("列表项名称")
    private String name;
}
