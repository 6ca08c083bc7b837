/*
 * Wraps a single patch path string for returning to the front end, built either empty or directly
 * from the path.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 功能: 给前台返回补丁路径信息 <br>
 * 类名: PatchUrlVO <br>
 **/
@Data
@NoArgsConstructor
public class PatchUrlVO {

    @ApiModelProperty(value = "补丁路径",required = true)
    //补丁路径
    private String patchUrl;

    public PatchUrlVO(String patchUrl) {
        this.patchUrl = patchUrl;
    }
}
