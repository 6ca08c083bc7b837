package com.torletia.cloud.core.model.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 信息搜索-启动项左侧列表: a start-up entry and how many of the tenant's start-up items have it.
 */
@Getter
@Setter
@ToString
public class StartupDTO {

    private String entry;

    private Integer count;
}
