/*
 * Pairs a virus name with the path of the file it was found in; the all-args constructor takes
 * name first, then filePath.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("病毒风险")
public class VirusRisk {
    @ApiModelProperty("病毒名称")
    private String name;
    @ApiModelProperty("文件路径")
    private String filePath;
}
