/*
 * Serializable status record tying a nodeId to a scan state, feature status, start and end times,
 * hash, file size and batch number; Lombok supplies accessors, toString and constructors.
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
public class CensorScanStatus implements Serializable {

    private static final long serialVersionUID = -85662300381111287L;

    private String id;

    private String nodeId;

    private String scanStatus;

    private Integer featureStatus;

    private String startTime;

    private String endTime;

    private String hash;
    
    private String fileSize;
    
    private Integer batch;
}
