/*
 * Alert settings held as two JSON object strings, one for how alerts are delivered and one for
 * alert levels; nothing here parses them, so their shape is fixed only by the code that writes and
 * reads these strings.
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
@ApiModel("告警设置")
public class WarnSetting implements Serializable {
    private static final long serialVersionUID = 5521369907431174217L;

    @ApiModelProperty("告警方式配置，JSON对象")
    private String settingInfo;

    @ApiModelProperty("告警等级配置，JSON对象")
    private String warnLevel;
}
