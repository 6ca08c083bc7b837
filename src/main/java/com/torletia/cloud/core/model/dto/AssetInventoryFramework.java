/*
 * Holds one framework entry from an asset inventory result; Lombok's @Data generates its getters,
 * setters, equals, hashCode and toString.
 */
package com.torletia.cloud.core.model.dto;

import lombok.Data;

@Data
public class AssetInventoryFramework {

    private String apppath;

    private String category;

    private String language;

    private Integer matchedId;

    private String matchedName;

    private String softname;

    private String version;
}
