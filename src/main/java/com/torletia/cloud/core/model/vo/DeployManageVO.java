/*
 * Holds deployment paths for logs and patches and how many days logs are kept; Lombok adds
 * accessors, constructors and toString.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ApiModel(value = "数据集")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class DeployManageVO {
    private static final long serialVersionUID = 489565402049692883L;

    @ApiModelProperty(value = "日志路径")
    private String logPath;

    @ApiModelProperty(value = "补丁路径")
    private String patchPath;

    /**
     * Boxed Integer, so it may be null when not supplied.
     */
    @ApiModelProperty(value = "日志保留天数")
    private Integer logKeepTime;

}
