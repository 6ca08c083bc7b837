/*
 * Request body naming a template and the terminal keys to bind it to, shaped like BindTemplateVO
 * except that the list is called ids.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@ApiModel
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class BindTemplateApiVO {
    @ApiModelProperty("模板主键")
    @NotBlank(message = "templateId不能为空")
    private String templateId;

    @ApiModelProperty("绑定终端主键列表")
    @NotEmpty(message = "ids不能为空")
    private List<String> ids;
}
