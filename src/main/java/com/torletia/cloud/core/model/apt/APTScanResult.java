/*
 * Adds a scan's result code, time, per-file messages, execution status and path to the inherited
 * result fields.
 */
package com.torletia.cloud.core.model.apt;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Generated equals and hashCode compare only the five fields declared here.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class APTScanResult extends APTResult {
    private Integer scan_result;
    private String scan_time;
    private List<APTScanMessage> scan_message;
    private Integer executed_status;
    private String path;
}
