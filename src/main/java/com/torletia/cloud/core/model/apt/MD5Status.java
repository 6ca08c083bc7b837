/*
 * Groups one machine's ID with its scan and suspicious entries, each held as untyped key-value
 * maps.
 */
package com.torletia.cloud.core.model.apt;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MD5Status {
    private String machineId;
    /**
     * Map values are Object, so readers must cast them.
     */
    private List<Map<String, Object>> scan_result;
    private List<Map<String, Object>> suspicious_result;
}
