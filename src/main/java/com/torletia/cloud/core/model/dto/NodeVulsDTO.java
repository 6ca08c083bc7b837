/*
 * Holds two Long counts, low and high, with Lombok-generated accessors.
 */
package com.torletia.cloud.core.model.dto;

import lombok.Data;

@Data
public class NodeVulsDTO {
    private Long low;
    private Long high;
}
