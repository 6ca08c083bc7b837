/*
 * Describes one row of a paged template list: id, name, note, last modification time, two template
 * flags and the number of bound terminals. Only modify_time gets a custom JSON form; every other
 * field passes through unchanged.
 */
package com.torletia.cloud.core.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel
public class TemplatePageVO {

    @ApiModelProperty("id主键")
    private String id;

    @ApiModelProperty("模板名称")
    private String name;

    @ApiModelProperty("备注")
    private String note;

    /**
     * Jackson writes modify_time as text in the pattern year-month-day hour:minute:second,
     * rendered in the GMT+8 zone, so a value shows eight hours ahead of its UTC clock time.
     */
    @ApiModelProperty("最后修改时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date   modify_time;

    /**
     * isDefault is an Integer while isOwn is a Boolean; both are wrappers that can be null, so
     * readers must check them before unboxing.
     */
    @ApiModelProperty("是否自带模板")
    private Integer isDefault;

    @ApiModelProperty("绑定终端数量")
    private Integer nodeCount;

    @ApiModelProperty("是否默认模板")
    private Boolean isOwn;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public Date getModify_time() {
        return modify_time;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public Integer getNodeCount() {
        return nodeCount;
    }

    public Boolean getIsOwn() {
        return isOwn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * The setter carries the same pattern and zone as the field, so incoming text in that form is
     * read back into a Date as GMT+8 time.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setModify_time(Date modify_time) {
        this.modify_time = modify_time;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public void setNodeCount(Integer nodeCount) {
        this.nodeCount = nodeCount;
    }

    public void setIsOwn(Boolean isOwn) {
        this.isOwn = isOwn;
    }

    public TemplatePageVO() {
    }

    public TemplatePageVO(String id, String name, String note, Date modify_time, Integer isDefault, Integer nodeCount, Boolean isOwn) {
        this.id = id;
        this.name = name;
        this.note = note;
        this.modify_time = modify_time;
        this.isDefault = isDefault;
        this.nodeCount = nodeCount;
        this.isOwn = isOwn;
    }
}
