/*
 * Pairs a show flag with display text, and show is a boxed Boolean, so it can be null as well as
 * true or false.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@ToString
@ApiModel("许可box对象")
public class BoxVO {
    @ApiModelProperty("是否显示")
    private Boolean show;

    @ApiModelProperty("显示文字")
    private String text;

}
