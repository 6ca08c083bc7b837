package com.torletia.cloud.core.model.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A line chart of one series, read from the map of a PolyLineDataVO (keys "time" and "data").
 */
@ApiModel(value = "折线")
@Getter
@Setter
@NoArgsConstructor
public class PolyLineData {
    @ApiModelProperty(value = "时间")
    private List<String> time;
    @ApiModelProperty(value = "数据")
    private List<Integer> data;

    @SuppressWarnings("unchecked")
    public PolyLineData(Map<String, Object> map) {
        this.time = (List<String>) map.get("time");
        this.data = (List<Integer>) map.get("data");
    }
}
