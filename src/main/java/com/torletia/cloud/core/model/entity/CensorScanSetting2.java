/*
 * Serializable settings record like CensorScanSetting but with an Integer size limit, a filesize
 * flag, a sign value and two Long scan counters; Lombok supplies accessors, toString and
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
public class CensorScanSetting2 implements Serializable {
    private static final long serialVersionUID = 376928037838728778L;

    private String id;

    private Integer maxFsize;

    private Integer cpuLimit;
    
    private Integer filesizeEnable;
    
    private String signValue;
    
    private String lessUser;
    
    private Long slScanCount;
    
    private Long maxScanCount;

}
