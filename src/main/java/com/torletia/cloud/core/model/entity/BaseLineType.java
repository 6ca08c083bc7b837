/*
 * Names one category of baseline check items, which BaseLinePolicy and BaseLineResult refer to
 * through their type.
 */
package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * 基线检查项类型 (table base_line_type).
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class BaseLineType implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored serialized forms readable after recompiles, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
}
