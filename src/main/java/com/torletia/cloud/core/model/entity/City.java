/*
 * Serializable record pairing an Integer id and parentId with a value and a label string; Lombok
 * generates accessors, toString and constructors, the all-args one in field order.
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
public class City implements Serializable {
    private static final long serialVersionUID = 991914008908219123L;

    private Integer id;

    private String value;

    private String label;

    private Integer parentId;
}
