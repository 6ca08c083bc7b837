/*
 * Per tenant a verification key plus installer downloads for Windows and for 32- and 64-bit Linux;
 * each Linux build has both a download URL and a ready install command, in separate fields.
 */
package com.torletia.cloud.core.model.result;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * The installer downloads of a tenant: links and the Linux install command lines.
 */
@ApiModel
@Getter
@Setter
@ToString
@NoArgsConstructor
public class AddAssets {
    @ApiModelProperty("验证key")
    private String key;
    @ApiModelProperty("windows下载地址")
    private String downWindows;
    @ApiModelProperty("linux64位下载地址")
    private String downLinux64Url;
    @ApiModelProperty("linux32位下载地址")
    private String downLinux32Url;
    /**
     * downLinux64 and downLinux32 hold command lines, not URLs; the URLs are in the ...Url fields
     * above.
     */
    @ApiModelProperty("linux64位安装命令")
    private String downLinux64;
    @ApiModelProperty("linux32位安装命令")
    private String downLinux32;
}
