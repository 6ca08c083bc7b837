/*
 * Carries one scheduled inspection task between the API and the service layer: an id, a name, a
 * list of task categories, a list of node_ids, a TimeVO schedule, a note and a flagAll switch.
 * Each field has a plain getter and setter, and the all-argument constructor takes the values in
 * field order.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel("定期巡检-任务时间")
public class TaskVO {

    @ApiModelProperty("id")
    private String                    id;
    @ApiModelProperty("名字")
    private String                    name;
    @ApiModelProperty("任务类别")
    private List<String>              type;
    /**
     * The field keeps its underscore, so its accessors are spelled getNode_ids and setNode_ids.
     */
    @ApiModelProperty("终端")
    private List<String>              node_ids;
    @ApiModelProperty("执行时间")
    private TimeVO                    time;
    @ApiModelProperty("备注")
    private String                    desc;
    /**
     * flagAll is a Boolean wrapper, so it can be null as well as true or false, and callers that
     * unbox it need a null check.
     */
    @ApiModelProperty("是否为全部")
    private Boolean                   flagAll;

    /**
     * Keeps the given lists and TimeVO by reference, so later changes the caller makes to them
     * show through this object; any argument may be null.
     */
    public TaskVO(String id, String name, List<String> type, List<String> node_ids, TimeVO time, String desc, Boolean flagAll) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.node_ids = node_ids;
        this.time = time;
        this.desc = desc;
        this.flagAll = flagAll;
    }

    public TaskVO() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getType() {
        return type;
    }

    public List<String> getNode_ids() {
        return node_ids;
    }

    public TimeVO getTime() {
        return time;
    }

    public String getDesc() {
        return desc;
    }

    public Boolean getFlagAll() {
        return flagAll;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    public void setNode_ids(List<String> node_ids) {
        this.node_ids = node_ids;
    }

    public void setTime(TimeVO time) {
        this.time = time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFlagAll(Boolean flagAll) {
        this.flagAll = flagAll;
    }
}
