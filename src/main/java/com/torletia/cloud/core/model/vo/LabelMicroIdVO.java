/*
 * Links one label ID to one micro-isolation rule ID. Code can build it through the two-argument
 * constructor or create it empty and fill it through the setters.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@ApiModel
@Getter
@Setter
@NoArgsConstructor
public class LabelMicroIdVO {

    @ApiModelProperty("标签ID")
    private String labelId;

    @ApiModelProperty("微隔离规则ID")
    private String microId;

    public LabelMicroIdVO(String labelId,String microId){
        this.labelId=labelId;
        this.microId=microId;
    }
}
