/*
 * Holds a template submitted through an API call: an id, a name, lessUser, a note and a
 * MainConfigVO of batch settings. The Bean Validation constraints apply only when a validator
 * checks the object, and the setters and constructors accept any value.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel
public class TemplateApiVO {

    @ApiModelProperty("主键")
    private String id;

    @NotBlank(message = "name不能为空")
    @Size(max = 128, message = "模板名称不能大于128个字符")
    @ApiModelProperty("模板名称")
    private String name;

    @NotBlank(message = "lessUser不能为空")
    @ApiModelProperty("lessUser")
    private String lessUser;

    @ApiModelProperty("备注信息")
    @Size(max = 300, message = "模板备注不能大于300个字符")
    private String note;

    @NotNull(message = "mainConfig对象不能为null")
    @ApiModelProperty("批量配置对象")
    private MainConfigVO mainConfig;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLessUser() {
        return lessUser;
    }

    public String getNote() {
        return note;
    }

    public MainConfigVO getMainConfig() {
        return mainConfig;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLessUser(String lessUser) {
        this.lessUser = lessUser;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setMainConfig(MainConfigVO mainConfig) {
        this.mainConfig = mainConfig;
    }

    public TemplateApiVO() {
    }

    public TemplateApiVO(String id, String name, String lessUser, String note, MainConfigVO mainConfig) {
        this.id = id;
        this.name = name;
        this.lessUser = lessUser;
        this.note = note;
        this.mainConfig = mainConfig;
    }
}
