/*
 * Serializable record linking a platformId to a cpuArch string under its own id; Lombok supplies
 * accessors, toString and constructors.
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
public class CpuArchitecture implements Serializable {
    private static final long serialVersionUID = 105434088023956914L;

    private String id;
    private String platformId;
    private String cpuArch;
}
