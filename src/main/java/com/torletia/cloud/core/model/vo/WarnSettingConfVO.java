/*
 * Request body for saving an alert setting: a free-form configuration map, a map for the alert
 * channels, and a required setting type.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.Map;

import javax.validation.constraints.NotBlank;

@ApiModel("保存告警信息VO")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class WarnSettingConfVO {
    @ApiModelProperty("配置信息")
    private Map<String, Object> settingInfo;
    @ApiModelProperty("告警种类(mailwarn-邮件告警 syslog-syslog告警 smswarn-短信告警 snmptrap-snmptrap")
    private Map<String, Object> warnLevel;
    @ApiModelProperty("告警类型")
    @NotBlank(message = "告警类型不能为空")
    private String settingType;

}
