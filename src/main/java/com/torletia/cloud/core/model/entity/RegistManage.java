/*
 * Data holder for one row of regist_manage, a registration field definition. inputType chooses
 * between a free text box (0) and a drop-down (1), whose options are regist_list_item rows that
 * point back to it by registManageId.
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

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@TableName("regist_manage")
@ApiModel("登记信息表")
public class RegistManage implements Serializable {
    private static final long serialVersionUID = 4630251877390426853L;

    @ApiModelProperty("主键")
    private String id;

    @ApiModelProperty("登记信息名称")
    private String name;

    @ApiModelProperty("是否启用，0-关闭，1-启用")
    private Integer enable;

    @ApiModelProperty("输入类型，0-输入框，1-下拉框")
    private Integer inputType;

    /**
     * The sense is inverted from enable: here 0 marks the field required and 1 optional, while
     * enable uses 1 for on.
     */
    @ApiModelProperty("是否必填，0-必填项，1-非必填项")
    private Integer isRequire;
}
