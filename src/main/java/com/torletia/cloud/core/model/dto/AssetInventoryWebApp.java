/*
 * Holds one web application entry from an inventory result, with both its filesystem path and its
 * virtual path; Lombok generates the accessors.
 */
package com.torletia.cloud.core.model.dto;

import lombok.Data;

@Data
public class AssetInventoryWebApp {

    private String category;

    private String matchedDesc;

    private Integer matchedId;

    private String path;

    private String softname;

    private String version;

    private String virtualPath;
}
