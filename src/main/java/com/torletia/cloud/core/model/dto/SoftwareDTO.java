package com.torletia.cloud.core.model.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 信息搜索-软件左侧列表: a software name and the number of the tenant's nodes that have it.
 */
@Getter
@Setter
@ToString
public class SoftwareDTO {

    private String name;

    private Integer count;
}
