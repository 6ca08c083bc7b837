package com.torletia.cloud.core.model.dto;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 结束运行程序: the process name, and the ids of stored processes (only the first is used).
 */
@Getter
@Setter
@ToString
public class ProcessStopDTO {

    private List<String> ids;

    private String name;
}
