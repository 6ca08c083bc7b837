/*
 * Turns a stored DockerFileControl rule into the Swagger-described form, copying fields one to one
 * except that remark becomes desc and the stored child-rule string becomes a list. Lombok adds the
 * other two constructors and the accessors.
 */
package com.torletia.cloud.core.model.dto;

import com.torletia.cloud.core.model.entity.DockerFileControl;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@ApiModel("docker规则")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class ContainerTamperRuleDTO {

    @ApiModelProperty("id")
    private String id;


    @ApiModelProperty("规则名称")
    private String name;


    @ApiModelProperty("镜像名")
    private String image;

    @ApiModelProperty("目录")
    private String path;

    @ApiModelProperty("允许进程")
    private String wproc;


    @ApiModelProperty("处理方式 0-记录阻断 1-仅记录")
    private Integer active;

    @ApiModelProperty("开关 0-关 1-开")
    private Integer isOpen;

    @ApiModelProperty("备注")
    private String desc;

    @ApiModelProperty("放行目录")
    private List<String> childrule;


    /**
     * Requires getChildrule to return a non-null string, because length() is called on it
     * directly.
     */
    public ContainerTamperRuleDTO(DockerFileControl rule){
        this.id=rule.getId();
        this.name=rule.getName();
        this.image=rule.getImage();
        this.path=rule.getPath();
        this.wproc=rule.getWproc();
        this.active=rule.getActive();
        this.isOpen=rule.getIsOpen();
        this.desc=rule.getRemark();
        // child rules are stored as a ';'-separated string
        String childruleString=rule.getChildrule();
        List<String> childrule=new ArrayList<>();
        // An empty string keeps the mutable empty ArrayList; otherwise split drops trailing empty
        // pieces, so "/a;/b;" yields ["/a", "/b"] while ";/a" yields ["", "/a"], and the
        // fixed-size list from Arrays.asList rejects add or remove.
        if(childruleString.length()>0) childrule = Arrays.asList(childruleString.split(";"));
        this.childrule=childrule;
    }
}
