/*
 * Carries a mail-alert rule in requests: name, event IDs and status (1 enabled, 0 disabled), with
 * the ID omitted when creating a rule and supplied when updating one.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@ApiModel
@Data
@AllArgsConstructor
@NoArgsConstructor
public class WarnMailSettingVO {
    @ApiModelProperty("ID，新增时不传，更新时传")
    private String id;
    @ApiModelProperty("告警名称")
    private String warnName;
    @ApiModelProperty("告警类型eventId")
    private List<Integer> eventIds;
    @ApiModelProperty("1-启用，0-关闭")
    private Integer status;
}
