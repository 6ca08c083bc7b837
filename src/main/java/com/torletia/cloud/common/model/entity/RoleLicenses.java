package com.torletia.cloud.common.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * A role within one licence model; descStr "ZHGLY" marks the tenant administrator's roles.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class RoleLicenses implements Serializable {
    private static final long serialVersionUID = 6311578302455318120L;

    private String id;

    private String name;

    private String descStr;

    private String modelId;

    public RoleLicenses(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
