package com.torletia.cloud.common.model.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * A user of the management centre. lessUser is the tenant: the user name of the tenant's
 * administrator (role 2).
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class User implements Serializable {
    private static final long serialVersionUID = 4242515384738204117L;

    @TableId
    private String userid;

    private String username;

    private String lessUser;

    private Integer role;

    private String roleName;
}
