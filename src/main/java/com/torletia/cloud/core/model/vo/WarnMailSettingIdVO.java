/*
 * Returns a mail-alert rule with its ID, name, event IDs, log types and enabled status, built
 * field by field or converted from a WarnMailRule entity.
 */
package com.torletia.cloud.core.model.vo;

import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.model.entity.WarnMailRule;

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
public class WarnMailSettingIdVO {

    @ApiModelProperty("ID")
    private String id;
    @ApiModelProperty("告警名称")
    private String warnName;
    @ApiModelProperty("告警类型eventId")
    private List<Integer> eventIds;
    @ApiModelProperty("告警类型eventId")
    private List<String> logTypes;
    @ApiModelProperty("1-启用，0-关闭")
    private Integer status;

    /**
     * Copies ID, name and status straight from the entity; logTypes is never assigned here, so it
     * stays null.
     */
    public WarnMailSettingIdVO(WarnMailRule warnMailRule) {
        this.id = warnMailRule.getWarnGuid();
        this.warnName = warnMailRule.getWarnName();
        // The entity holds event IDs as JSON text, parsed here into a list.
        this.eventIds = Utils.json2Bean(warnMailRule.getEventIds(), List.class);
        this.status = warnMailRule.getStatus();
    }
}
