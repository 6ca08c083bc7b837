package com.torletia.cloud.core.model.dto;

/**
 * 资产清点-安装包（JSON key PACKAGES）。No member of it is read or written by the present code.
 */
public class AssetInventoryPackages {
}
