/*
 * Carries one peripheral device type's control settings: access level, usage and copy auditing,
 * and automatic approval with its granted access. Each field is an Integer bounded by Bean
 * Validation @Min/@Max. Those bounds apply only when a caller validates the object, and a null
 * field passes them.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@ApiModel("外设管理控制权限")
public class PeripheralsDeviceTypeVO {

    /**
     * Accepts 0 through 2. Value 2 (read-only) is documented as applying to storage devices only.
     */
    @Max(value = 2, message = "访问权限控制不得大于2")
    @Min(value = 0, message = "访问权限控制不得小于0")
    @ApiModelProperty("访问权限控制 0:完全控制 1:禁止访问 2:只读（存储类专有）")
    private Integer acl;

    @Max(value = 1, message = "使用审计不得大于1")
    @Min(value = 0, message = "使用审计不得小于0")
    @ApiModelProperty("使用审计 0:不审计 1:审计")
    private Integer use_audit;

    @Max(value = 1, message = "文件拷贝审计不得大于1")
    @Min(value = 0, message = "文件拷贝审计不得小于0")
    @ApiModelProperty("(存储类设备专有)文件拷贝审计 0:不审计 1:审计")
    private Integer copy_audit;

    @Max(value =1 , message = "自动审批不得大于1")
    @Min(value = 0, message = "自动审批不得小于0")
    @ApiModelProperty("自动审批0:不审批1:审批")
    private Integer auto_apply;

    /**
     * Bounded 0 to 2, the same range that acl accepts.
     */
    @Max(value = 2, message = "自动审批权限不得大于2")
    @Min(value = 0, message = "自动审批权限不得小于0")
    @ApiModelProperty("自动审批权限0:读写2:自读")
    private Integer auto_acl;
}
