package com.torletia.cloud.core.model.dto;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 删除启动项: the start-up entry, and the ids of stored start-up items (only the first is used).
 */
@Getter
@Setter
@ToString
public class StartupDeleteDTO {

    private List<String> ids;

    private String entry;
}
