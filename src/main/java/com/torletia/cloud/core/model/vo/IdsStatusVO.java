/*
 * A request body that applies one status value to a batch of ids.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotEmpty;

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
@ApiModel(value = "ids和状态")
public class IdsStatusVO {

    @NotEmpty(message = "ids不能为空")
    private List<String> ids;

    @ApiModelProperty(value = "1-启用，0-关闭")
    private Integer status;

}
