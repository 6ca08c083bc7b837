/*
 * Pairs a label ID with x and y coordinates held as strings. Lombok @Data generates accessors,
 * equals and hashCode over all three fields.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 描述：标签的位置
 */
@ApiModel("标签的位置")
@Data
@NoArgsConstructor
public class LabelLocationVO {

    @ApiModelProperty("标签ID")
    private String label_id;

    @ApiModelProperty("X轴")
    private String x;

    @ApiModelProperty("Y轴")
    private String y;

    public LabelLocationVO(String label_id,String x,String y){
        this.label_id=label_id;
        this.x=x;
        this.y=y;
    }


}
