/*
 * Holds a template's editable fields, id, name, note and MainConfigVO, which Bean Validation
 * checks when a validator runs. Compared with TemplateApiVO it has no lessUser field, caps note at
 * 200 characters and limits the characters allowed in name.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@ApiModel
public class TemplateVO {

    @ApiModelProperty("主键")
    private String id;

    /**
     * The pattern accepts 1 to 200 characters drawn from CJK ideographs U+4E00 to U+9FA5, ASCII
     * letters, digits, underscore, hyphen, parentheses and dot. For example, Web-01(a).v2 matches,
     * while web 01 fails because of its space.
     */
    @NotBlank(message = "name不能为空")
    @Pattern(regexp = "^[\\u4E00-\\u9FA5\\w\\-\\(\\)\\.]{1,200}$", message = "只能包含中文字符、英文字符、数字、下划线、英文句号、英文括号和中横线，1~200个字符")
    @ApiModelProperty("模板名称")
    private String name;

    @ApiModelProperty("备注信息")
    @Size(max = 200, message = "模板备注不能大于200个字符")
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

    public void setNote(String note) {
        this.note = note;
    }

    public void setMainConfig(MainConfigVO mainConfig) {
        this.mainConfig = mainConfig;
    }

    public TemplateVO() {
    }

    public TemplateVO(String id, String name, String note, MainConfigVO mainConfig) {
        this.id = id;
        this.name = name;
        this.note = note;
        this.mainConfig = mainConfig;
    }
}
