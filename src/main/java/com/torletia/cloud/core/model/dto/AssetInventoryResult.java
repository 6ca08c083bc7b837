/*
 * Maps an inventory JSON document, whose keys are upper-case section names, onto one list per
 * asset kind, with each element typed by that section's DTO. Because of @JsonIgnoreProperties,
 * sections without a matching field are skipped rather than failing deserialization.
 */
package com.torletia.cloud.core.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AssetInventoryResult {

    @JsonProperty("APP")
    private List<AssetInventoryApp> app;

    @JsonProperty("CLASS")
    private List<AssetInventoryClass> classes;

    @JsonProperty("FRAMEWORK")
    private List<AssetInventoryFramework> framework;

    @JsonProperty("LIBRARY")
    private List<AssetInventoryLibray> library;

    @JsonProperty("PACKAGES")
    private List<AssetInventoryPackages> packages;

    @JsonProperty("WEBAPP")
    private List<AssetInventoryWebApp> webapp;

    @JsonProperty("WEBSERVICE")
    private List<AssetInventoryWebService> webservice;
}
