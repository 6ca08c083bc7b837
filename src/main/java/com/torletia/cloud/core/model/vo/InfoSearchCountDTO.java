/*
 * Groups five Integer counts for an info search summary. Each count starts at zero, so a category
 * that is never set is reported as 0 rather than null.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(value = "信息搜索数量统计")
@Data
public class InfoSearchCountDTO {
    @ApiModelProperty(value = "端口数量")
    private Integer port = 0;
    @ApiModelProperty(value = "进程数量统计")
    private Integer process = 0;
    @ApiModelProperty(value = "账户数量统计")
    private Integer account = 0;
    @ApiModelProperty(value = "软件数量统计")
    private Integer software = 0;
    @ApiModelProperty(value = "启动项数量统计")
    private Integer startup =0;
}
