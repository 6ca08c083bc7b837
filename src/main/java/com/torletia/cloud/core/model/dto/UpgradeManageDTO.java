package com.torletia.cloud.core.model.dto;

/**
 * 升级管理列表行（NodeDAO.queryOnUpgrade 的结果）。No member of it is read or written by the present code.
 */
public class UpgradeManageDTO {
}
