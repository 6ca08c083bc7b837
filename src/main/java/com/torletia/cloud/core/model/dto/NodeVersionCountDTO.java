package com.torletia.cloud.core.model.dto;

/**
 * 某一版本的主机数量。No member of it is read or written by the present code.
 */
public class NodeVersionCountDTO {
}
