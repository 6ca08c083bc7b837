package com.torletia.cloud.core.model.dto;

/**
 * 资产清点-类（JSON key CLASS）。No member of it is read or written by the present code.
 */
public class AssetInventoryClass {
}
