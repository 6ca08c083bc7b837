/*
 * Carries a batch of record IDs and an on/off switch to apply to them.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

import javax.validation.constraints.NotEmpty;

@ApiModel(value = "数据")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class ContainerVO {

    /**
     * Bean Validation rejects null or empty lists here, but only where the caller validates this
     * object.
     */
    @ApiModelProperty(value = "记录ID数组")
    @NotEmpty(message = "参数不能为空")
    private List<String> ids;

    @ApiModelProperty(value = "0为关，1为开")
    private Integer isOpen;
}
