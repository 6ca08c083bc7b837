/*
 * Carries a single download URL for remote-assistance software, with Lombok accessors, empty and
 * one-argument constructors, and toString.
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
@ApiModel(value = "远程协助软件下载链接")
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class DownloadRemoteSoftwareVO {

        @ApiModelProperty(value = "下载路径")
        private String downUrl;
}
