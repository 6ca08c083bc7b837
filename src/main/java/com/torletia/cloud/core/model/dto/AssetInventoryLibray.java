package com.torletia.cloud.core.model.dto;

/**
 * 资产清点-库（JSON key LIBRARY）。No member of it is read or written by the present code.
 */
public class AssetInventoryLibray {
}
