/*
 * Returns one page of tasks as TaskDTO objects together with a total count, in the same shape as
 * RoleListVO.
 */
package com.torletia.cloud.core.model.vo;

import com.torletia.cloud.core.model.dto.TaskDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel("任务列表数据")
public class TaskListVO{

    @ApiModelProperty("列表数据")
    private List<TaskDTO> list;

    /**
     * Held separately from list, so it may differ from list.size() when the list is a single page.
     */
    @ApiModelProperty("总数")
    private Integer total;

    public TaskListVO(final List<TaskDTO> list,final Integer total){
        this.list = list;
        this.total = total;
    }
    public TaskListVO(){}

    public List<TaskDTO> getList(){
        return list;
    }

    public Integer getTotal(){
        return total;
    }

    public void setList(final List<TaskDTO> list){
        this.list = list;
    }

    public void setTotal(final Integer total){
        this.total = total;
    }
}
