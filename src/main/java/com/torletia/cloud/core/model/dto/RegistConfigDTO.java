/*
 * Carries the reminder settings of one registration config: an id, a reminder type and an hour
 * count. Lombok generates the accessors, equals/hashCode/toString, and both a no-arg and an
 * all-field constructor next to the entity-copying one.
 */
package com.torletia.cloud.core.model.dto;

import com.torletia.cloud.core.model.entity.RegistConfig;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Api
public class RegistConfigDTO {

    @ApiModelProperty("ID")
    private String id;

    @ApiModelProperty("0-不提醒，1-每次开机提醒，2-每隔几小时提醒，3-开机常驻提醒")
    private Integer remind_type;

    @ApiModelProperty("当remind_type为2时，选择的小时长")
    private Integer hours;

    /**
     * Copies the three values field by field from the entity. A null argument throws
     * NullPointerException on the first getter call.
     */
    public RegistConfigDTO(RegistConfig registConfig){
        this.id = registConfig.getId();
        this.remind_type =registConfig.getRemindType();
        this.hours = registConfig.getHours();
    }

}
