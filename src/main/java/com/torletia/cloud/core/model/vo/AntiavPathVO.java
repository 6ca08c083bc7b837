package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

/**
 * A node and file paths on it: the scan directories to set, or the items to restore, delete from
 * the backup, ignore or stop ignoring (web-shell scanning).
 */
@ApiModel
@Getter
@Setter
@NoArgsConstructor
public class AntiavPathVO {

    @ApiModelProperty("终端ID")
    private String node_id;

    @ApiModelProperty("路径集合")
    private List<String> paths;
}
