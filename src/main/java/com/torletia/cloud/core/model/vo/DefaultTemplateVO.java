/*
 * Request body naming a template by its primary key.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import javax.validation.constraints.NotBlank;

@ApiModel
@Getter
@Setter
@ToString
@NoArgsConstructor
public class DefaultTemplateVO {
    /**
     * When the handler parameter is validated, a null, empty or whitespace-only templateId fails
     * with the given message.
     */
    @ApiModelProperty("模板主键")
    @NotBlank(message = "templateId不能为空")
    private String templateId;
}
