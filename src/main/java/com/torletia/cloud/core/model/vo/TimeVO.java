/*
 * Holds an execution schedule as a type string, a list of Integer days and a time string, which
 * TaskVO uses for its time field. The constructor keeps the given day list by reference, and
 * nothing here checks that the three parts agree with each other.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel("执行时间")
public class TimeVO {
    //执行时间的类型
    @ApiModelProperty("执行时间的类型")
    private String type;
    //执行时间的日期
    @ApiModelProperty("执行时间的日期")
    private List<Integer> day;
    //执行时间的时间
    @ApiModelProperty("执行时间的时间")
    private String time;

    public TimeVO(String type, List<Integer> day, String time) {
        this.type = type;
        this.day = day;
        this.time = time;
    }

    public TimeVO() {
    }

    public String getType() {
        return type;
    }

    public List<Integer> getDay() {
        return day;
    }

    public String getTime() {
        return time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDay(List<Integer> day) {
        this.day = day;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
