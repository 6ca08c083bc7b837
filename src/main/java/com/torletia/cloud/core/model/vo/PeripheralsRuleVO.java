/*
 * Request body for editing one peripheral record, identified by id. It carries approval status,
 * access level, descriptive fields and a mapping from access level to terminals. Only dev_name,
 * person and remark have length limits, and the other fields are unconstrained here.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ApiModel("修改外设管理VO")
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class PeripheralsRuleVO {
    @ApiModelProperty("id")
    private String id;
    @ApiModelProperty("3拒绝1通过")
    private Integer status;
    @ApiModelProperty("acl 访问权限控制 0:读写 1:禁用 2:只读（存储类专有）")
    private Integer acl;
    @ApiModelProperty("设备名")
    @Size(max = 30, message = "设备名最大长度为30")
    private String dev_name;
    @ApiModelProperty("管理人")
    @Size(max = 30, message = "管理人名称最大长度为30")
    private String person;
    @ApiModelProperty("手机号")
    private String phone;
    @ApiModelProperty("备注")
    @Size(max = 200, message = "备注最大长度为200")
    private String remark;
    @ApiModelProperty("注册终端ID")
    private String node_id;
    /**
     * Keys are access levels as strings, for example {"0": [...], "2": [...]}, with each list
     * holding the machine_id values given that access.
     */
    @ApiModelProperty("终端和权限的对应,key是权限：0代表读写，2代表只读，1代表禁用  List<>中是machine_id")
    private Map<String, List<String>> map;
}
