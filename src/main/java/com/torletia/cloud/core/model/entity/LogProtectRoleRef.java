package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * A protect-log type (category or type) a role of a licence model (role_licenses) may see.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class LogProtectRoleRef implements Serializable {
    private static final long serialVersionUID = 3305198226071644913L;

    private String id;

    private String roleId;

    private Integer logId;
}
