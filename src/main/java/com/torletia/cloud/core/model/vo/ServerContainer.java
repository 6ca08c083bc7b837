/*
 * Carries a machine id, a timestamp, a cover flag and loosely typed container maps; Lombok's @Data
 * supplies the accessors.
 */
package com.torletia.cloud.core.model.vo;

import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class ServerContainer {

    private List<Map<String,Object>> containers;

    private String machineId;

    private Long timestamp;

    private Boolean cover;

}
