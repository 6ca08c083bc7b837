/*
 * Request body for exporting a report in one of three formats together with its charts, which the
 * client renders and sends as base64 data URLs.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ApiModel("报表图片")
@Getter
@Setter
@ToString
@NoArgsConstructor
public class Base64VO {

    @ApiModelProperty("导出类型 0:PDF/1:HTML/2:WORD")
    private Integer type;

    /**
     * Order matters: the images follow the order of the charts in the report.
     */
    @ApiModelProperty("图表图片（data:image/png;base64,...），按报表中的顺序")
    private List<String> base64;
}
