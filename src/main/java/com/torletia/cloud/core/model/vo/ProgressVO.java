package com.torletia.cloud.core.model.vo;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 信息采集进度: step now of total, the label of that step, and whether collection is over.
 */
@Getter
@Setter
@ToString
public class ProgressVO {

    private Integer total;

    private Integer now;

    private String type;

    private Boolean is_over;
}
