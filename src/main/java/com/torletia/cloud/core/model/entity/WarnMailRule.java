/*
 * Email alert rule: warnGuid identifies it, warnName labels it, and status switches it on (1) or
 * off (0). The event types it covers are kept as one JSON array string in eventIds, not a Java
 * list, so code reading them must parse it.
 */
package com.torletia.cloud.core.model.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("邮件告警规则")
public class WarnMailRule implements Serializable {
    private static final long serialVersionUID = -6173922805184472301L;

    @ApiModelProperty("告警规则唯一标识")
    private String warnGuid;

    @ApiModelProperty("告警名称")
    private String warnName;

    @ApiModelProperty("告警类型eventId，JSON数组")
    private String eventIds;

    @ApiModelProperty("1-启用，0-关闭")
    private Integer status;
}
