/*
 * Builds the alert-setting view from a WarnSetting entity by parsing its settingInfo and warnLevel
 * JSON strings into maps. The one-argument constructor masks password values under the keys pwd
 * and psw. The two-argument constructor returns both parsed maps unmasked and does not use its
 * type argument.
 */
package com.torletia.cloud.core.model.vo;

import com.torletia.cloud.common.util.JsonUtils;
import com.torletia.cloud.core.model.entity.WarnSetting;
import com.fasterxml.jackson.core.JsonProcessingException;

import io.swagger.annotations.ApiModel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.Map;

/**
 * @description 告警信息
 **/
@ApiModel("告警信息")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class WarnSettingVO {
    private Map<String, Object> settingInfo;
    private Map<String, Object> warnLevel;

    public WarnSettingVO(WarnSetting warnSetting) throws JsonProcessingException {
        // 密码脱敏
        Map<String, Object> settingInfo = JsonUtils.json2bean(warnSetting.getSettingInfo(), Map.class);
        // A non-empty value, e.g. "secret", becomes "***"; null or empty values stay as they are,
        // and the cast assumes the JSON value is a string.
        if(settingInfo.get("pwd")!=null && ((String)settingInfo.get("pwd")).length()>0){
            settingInfo.put("pwd","***");
        }
        if(settingInfo.get("psw")!=null && ((String)settingInfo.get("psw")).length()>0){
            settingInfo.put("psw","***");
        }
        this.settingInfo = settingInfo;
        this.warnLevel = JsonUtils.json2bean(warnSetting.getWarnLevel(), Map.class);
    }

    /**
     * Same parsing without masking, so settingInfo keeps its stored password values.
     */
    public WarnSettingVO(WarnSetting warnSetting , String type) throws JsonProcessingException {
    	
    	this.settingInfo = JsonUtils.json2bean(warnSetting.getSettingInfo(), Map.class);
        
    	this.warnLevel = JsonUtils.json2bean(warnSetting.getWarnLevel(), Map.class);		
	}

}
