/*
 * Wraps an api name and its JSON payload text as a Serializable pair; the only constructor takes
 * both values.
 */
package com.torletia.cloud.core.model.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class MQData implements Serializable {

    private String api;

    private String json;

    public MQData(String api, String json) {
        this.api = api;
        this.json = json;
    }

}
