/*
 * Carries a patch-update selection: chosen system names, a bitness choice and chosen vulnerability
 * levels, all marked required in the API docs.
 */
package com.torletia.cloud.core.model.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@ApiModel(value = "更新补丁程序框信息")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CollectPatchUpdateVO {
    /**
     * Pins the JSON key to OSType; the generated getter getOSType would otherwise map to a
     * different default name.
     */
    @JsonProperty(value = "OSType")
    @ApiModelProperty(value = "传入已选择系统名称", required = true)
    private List<String> OSType;

    @ApiModelProperty(value = "系统位数（仅32位，仅64位，32位和64位）", required = true)
    private String bit;

    @ApiModelProperty(value = "漏洞级别（OPTIONAL，HIGH）", required = true)
    private List<String> vulnerability;

}
