package com.torletia.cloud.core.model.dto;

/**
 * 标签下的终端数据信息。No member of it is read or written by the present code.
 */
public class PortrayNodeDTO {
}
