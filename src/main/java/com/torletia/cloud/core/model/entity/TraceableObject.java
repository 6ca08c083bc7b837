package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * The traceability uuid assigned to an object (a node, by its machineId).
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class TraceableObject implements Serializable {
    private static final long serialVersionUID = -3150254706125398241L;

    private String id;

    private String objectId;

    private String uuid;
}
