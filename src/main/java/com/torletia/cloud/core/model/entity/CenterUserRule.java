/*
 * Serializable rule record of an id, a parameter string, a type string and lessUser; Lombok
 * generates accessors, toString, a no-arg constructor and an all-args constructor in field order.
 */
package com.torletia.cloud.core.model.entity;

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
public class CenterUserRule implements Serializable {
    private static final long serialVersionUID = 973708542495018892L;

    private String id;

    private String parameter;

    private String type;

    private String lessUser;
}
