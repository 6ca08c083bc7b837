package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * A menu a role of a licence model (role_licenses) may open.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class MenuRoleRef implements Serializable {
    private static final long serialVersionUID = -3482950364116250637L;

    private String id;

    private String roleId;

    private Integer menuId;
}
