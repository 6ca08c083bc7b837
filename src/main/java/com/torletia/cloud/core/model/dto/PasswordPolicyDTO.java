/*
 * Carries a password policy for the API: minimum length, number of character kinds, enable flag,
 * IP scope, modify flag and update time. Lombok generates the accessors, constructors and
 * toString. Unknown JSON properties are ignored when the class is read from JSON.
 */
package com.torletia.cloud.core.model.dto;

import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.model.entity.PasswordPolicy;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.util.List;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class PasswordPolicyDTO {
    private static final long serialVersionUID = 752776505952156065L;

    /**
     * 主鍵
     */
    private String id;

    /**
     * 密碼長度
     */
    private Integer passLength;

    /**
     * 密碼組成種類數
     */
    private Integer policyCount;

    /**
     * 是否启用密碼策略
     */
    private Integer isEnable;

    /**
     * 应用范围
     */
    private List<String> ip;

    /**
     * 是否修改
     */
    private Integer modify;

    /**
     * 最近更新时间
     */
    private String time;

    /**
     * Copies the id, length, enable flag and kind count from the entity, and leaves modify and
     * time null.
     */
    public PasswordPolicyDTO(PasswordPolicy passwordPolicy){
        this.id = passwordPolicy.getId();
        // The entity keeps ip as JSON text, which is parsed into a List here.
        this.ip = Utils.json2Bean(passwordPolicy.getIp(), List.class);
        this.passLength = passwordPolicy.getPassLength();
        this.isEnable = passwordPolicy.getIsEnable();
        this.policyCount = passwordPolicy.getPolicyCount();
    }
}
