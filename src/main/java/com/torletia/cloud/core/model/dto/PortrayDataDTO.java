package com.torletia.cloud.core.model.dto;

/**
 * 画像 data 数据。No member of it is read or written by the present code.
 */
public class PortrayDataDTO {
}
