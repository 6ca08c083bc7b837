/*
 * Serializable settings record holding an id, size and CPU limits, mode/value pairs for extensions
 * and paths, and a lessUser string; Lombok generates its accessors, toString and both
 * constructors.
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
@AllArgsConstructor
@NoArgsConstructor
public class CensorScanSetting implements Serializable {
    private static final long serialVersionUID = -74095186000414426L;

    private String id;

    /**
     * Unlike CensorScanSetting2, maxFsize is a Long here, not an Integer.
     */
    private Long maxFsize;

    private Integer cpuLimit;

    private Integer extMode;

    private String extValue;

    /**
     * Field declaration order sets the parameter order of the Lombok all-args constructor, so
     * reordering fields changes that constructor.
     */
    private Integer pathMode;

    private String pathValue;
    
    private String lessUser;
}
