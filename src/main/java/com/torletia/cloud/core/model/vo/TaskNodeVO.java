/*
 * Describes a terminal by id, name and os_str, with accessors and a constructor taking the three
 * values in that order.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiModelProperty;

@Api("终端信息")
public class TaskNodeVO{

    @ApiModelProperty("id")
    private String id;

    @ApiModelProperty("名字")
    private String name;

    /**
     * Holds an Integer, not text; the accessor names keep the underscore, so bean tools see the
     * property as os_str.
     */
    @ApiModelProperty("系统类型")
    private Integer os_str;

    public String getId(){
        return id;
    }

    public String getName(){
        return name;
    }

    public Integer getOs_str(){
        return os_str;
    }

    public void setId(final String id){
        this.id = id;
    }

    public void setName(final String name){
        this.name = name;
    }

    public void setOs_str(final Integer os_str){
        this.os_str = os_str;
    }

    public TaskNodeVO(final String id,final String name,final Integer os_str){
        this.id = id;
        this.name = name;
        this.os_str = os_str;
    }

    public TaskNodeVO(){}
}
