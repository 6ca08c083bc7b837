package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * A operation-log type (category or type) a role of a licence model (role_licenses) may see.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class LogOperationRoleRef implements Serializable {
    private static final long serialVersionUID = -1870449321780455036L;

    private String id;

    private String roleId;

    private Integer logId;
}
