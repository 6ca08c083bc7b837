/*
 * Carries one chart series as three parallel lists of time labels, input values and output values.
 * It is exposed to Swagger docs and is built either through setters or from a map.
 */
package com.torletia.cloud.core.model.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

@ApiModel(value = "网络折线")
public class NetMonitorData {
    @ApiModelProperty(value = "时间")
    private List<String> time;
    @ApiModelProperty(value = "input流量")
    private List<Double> input_threshold;
    @ApiModelProperty(value = "output流量")
    private List<Double> output_threshold;

    public NetMonitorData() {
    }

    /**
     * Reads the keys time, inputThreshold and outputThreshold, which are camelCase while the
     * fields are snake_case. The casts do not check element types, a missing key leaves its field
     * null, and a value that is not a List throws ClassCastException here.
     */
    public NetMonitorData(Map<String, Object> map) {
        this.time = (List<String>) map.get("time");
        this.input_threshold = (List<Double>) map.get("inputThreshold");
        this.output_threshold = (List<Double>) map.get("outputThreshold");
    }

    public List<String> getTime() {
        return time;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }

    public List<Double> getInput_threshold() {
        return input_threshold;
    }

    public void setInput_threshold(List<Double> input_threshold) {
        this.input_threshold = input_threshold;
    }

    public List<Double> getOutput_threshold() {
        return output_threshold;
    }

    public void setOutput_threshold(List<Double> output_threshold) {
        this.output_threshold = output_threshold;
    }
}
