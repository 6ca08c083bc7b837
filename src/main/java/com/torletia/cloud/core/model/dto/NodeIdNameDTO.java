package com.torletia.cloud.core.model.dto;

/**
 * 终端 id 与名称。No member of it is read or written by the present code.
 */
public class NodeIdNameDTO {
}
