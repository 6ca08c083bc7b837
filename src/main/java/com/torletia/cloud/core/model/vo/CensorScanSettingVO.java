/*
 * Holds file-scan settings: a size cutoff, a resource limit and a flag for whether the size cutoff
 * applies.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@ApiModel(value = "文件扫描扫描设置对象")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CensorScanSettingVO {
    @ApiModelProperty(value = "跳过指定大小的文件")
    private Integer maxFsize;

    @ApiModelProperty(value = "占用资源不超过系统资源")
    private Integer cpulimit;

    /**
     * A Boolean wrapper, so it can be null as well as true or false.
     */
    @ApiModelProperty(value = "是否启用文件大小限制")
    private Boolean filesizeEnable;

}
