/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for five strings: a
 * verification key, a client download URL, display text and two online install commands.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DownloadWinVO {
    @ApiModelProperty(value = "验证key")
    private String key;

    @ApiModelProperty(value = "端下载")
    private String downUrl;

    @ApiModelProperty(value = "界面文字")
    private String contentText;

    @ApiModelProperty(value = "安装命令")
    private String onlineShell;

    @ApiModelProperty(value = "windows在线安装命令")
    private String onlineWinShell;

}
