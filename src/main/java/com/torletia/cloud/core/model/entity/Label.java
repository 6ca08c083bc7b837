/*
 * A label record owned by a tenant that nodes reference by id; it holds only its id, its name and
 * its owner field.
 */
package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * A tenant's label; nodes carry labels through NodeLabelRef.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class Label implements Serializable {
    /**
     * An explicit serialVersionUID keeps serialized labels readable across recompiles, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 5630781243379127204L;

    private String id;

    private String name;

    private String lessUser;
}
