package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * A per-tenant setting: name (e.g. "infosearch.time") and value, owned by lessUser.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class SystemConfig implements Serializable {
    private static final long serialVersionUID = -2730154419860261937L;

    private String id;

    private String name;

    private String value;

    private String lessUser;
}
