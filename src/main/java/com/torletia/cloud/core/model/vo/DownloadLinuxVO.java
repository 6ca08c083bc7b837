/*
 * Bundles a key, a download URL, a shell string and a template path; the only constructor takes
 * all four in that order.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * vo实体类
 */
@Data
@AllArgsConstructor
public class DownloadLinuxVO {

    @ApiModelProperty(value = "key")
    private String key;
    @ApiModelProperty(value = "下载地址")
    private String downUrl;
    @ApiModelProperty(value = "shell")
    private String shell;
    @ApiModelProperty(value = "模板路径")
    private String templateUrl;

}
