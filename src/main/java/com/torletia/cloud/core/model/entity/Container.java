/*
 * Serializable container record whose map constructor copies fields from a key/value map and turns
 * the ports list into a JSON string.
 */
package com.torletia.cloud.core.model.entity;

import com.torletia.cloud.common.util.JsonUtils;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class Container implements Serializable {
    private static final long serialVersionUID = -75176643323384612L;

    private String id;

    private String nodeId;

    private String name;

    private String containerId;

    private String image;

    private Integer status;

    private String parameter;

    private String port;

    private String createTime;

    private String startTime;

    private String stopTime;

    /**
     * Reads values by key: "id" fills containerId, not id, and id and nodeId stay null. Each cast
     * throws ClassCastException if a value has another type, such as a Long under "status".
     */
    public Container (Map<String, Object> map) throws Exception{
        this.name = (String) map.get("name");

        this.containerId = (String) map.get("id");

        this.image = (String) map.get("image");

        this.createTime = (String) map.get("create_time");

        this.status = (Integer) map.get("status");

        this.parameter = (String) map.get("parameter");

        // A missing or null ports list leaves port null; otherwise JsonUtils.bean2json serializes
        // the list.
        if (((List) map.get("ports")) == null)
            this.port = null;
        else
            this.port = JsonUtils.bean2json(((List) map.get("ports")));

        // Null stop and start times become empty strings, unlike create_time, which can stay null.
        this.stopTime = (map.get("stop_time") == null) ? "" : (String) map.get("stop_time");

        this.startTime = (map.get("start_time") == null) ? "" : (String) map.get("start_time");
    }
}
