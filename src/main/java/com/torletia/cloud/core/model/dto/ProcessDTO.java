package com.torletia.cloud.core.model.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 信息搜索-运行程序左侧列表: a process name and how many processes of that name run on the tenant's nodes.
 */
@Getter
@Setter
@ToString
public class ProcessDTO {

    private String name;

    private Integer count;
}
