package com.torletia.cloud.core.model.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 信息搜索-账户左侧列表: an account name and the number of the tenant's nodes that have it.
 */
@Getter
@Setter
@ToString
public class AccountDTO {

    private String user;

    private Integer count;
}
