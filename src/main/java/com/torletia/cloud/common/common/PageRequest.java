package com.torletia.cloud.common.common;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.Map;

/**
 * Paging query handed to a DAO's selectByPage: offset/limit (both null means no paging), the
 * order column and the sort direction, equality conditions and a search key.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class PageRequest {

    private Integer offset;

    private Integer limit;

    private String order;

    private String sort;

    private Map<String, Object> condition;

    private String key;
}
