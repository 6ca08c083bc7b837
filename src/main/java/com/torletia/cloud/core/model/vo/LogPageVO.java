/*
 * Holds a page of untyped items and a total. The no-args constructor starts with an empty list and
 * 0 instead of nulls.
 */
package com.torletia.cloud.core.model.vo;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class LogPageVO {

    private List<Object> list = new ArrayList<>();
    private Long total = 0L;
}
