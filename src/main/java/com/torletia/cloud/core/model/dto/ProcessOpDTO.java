/*
 * Request body naming a process by name and MD5, with an optional list of terminal ids; Lombok
 * supplies accessors and both constructors.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@ApiModel()
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ProcessOpDTO {

    /**
     * Per the annotation, an empty list and a filled list select different stop actions.
     */
    @ApiModelProperty(value = "终端id，如果为空则为左侧列表的停止，如果不为空则为右侧列表的停止")
    private List<String> ids;

    @ApiModelProperty(value = "进程名")
    private String processName;

    @ApiModelProperty(value = "进程md5")
    private String processMd5;
}
