package com.torletia.cloud.core.model.dto;

/**
 * 授权信息中的授权模块。No member of it is read or written by the present code.
 */
public class AdminLicModelDTO {
}
