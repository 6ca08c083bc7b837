/*
 * Holds one registration item in the snake_case field names the agent reads (input_type,
 * is_require). It is built either from all five values or from a stored RegistManage through the
 * copying constructor.
 */
package com.torletia.cloud.core.model.dto;

import com.torletia.cloud.core.model.entity.RegistManage;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

/**
 * One registration item as sent to the agent (inside RegistManageConfigDTO).
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class RegistManageItemDTO {

    @ApiModelProperty("id")
    private String id;

    @ApiModelProperty("登记信息名称")
    private String name;

    @ApiModelProperty("输入类型，0-输入框，1-下拉框")
    private Integer input_type;

    @ApiModelProperty("是否必填，0-必填项，1-非必填项")
    private Integer is_require;

    /**
     * The copying constructor does not fill this, so JSON built straight from an entity carries
     * items as null until the caller sets it.
     */
    @ApiModelProperty("下拉框选项名称，仅输入类型为下拉框时有值")
    private List<String> items;

    /**
     * Copies the scalar fields; items stays null until set.
     */
    public RegistManageItemDTO(RegistManage registManage) {
        // registManage must not be null, because the first getter call would throw
        // NullPointerException.
        this.id = registManage.getId();
        this.name = registManage.getName();
        this.input_type = registManage.getInputType();
        this.is_require = registManage.getIsRequire();
    }
}
