package com.torletia.cloud.core.model.vo;

import com.torletia.cloud.core.model.entity.Model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/**
 * A function module with its child modules. Equal when the module fields are equal, so the same
 * module reached through several licences counts once; the child list takes no part in it.
 */
@ApiModel
@Getter
@Setter
@EqualsAndHashCode
public class ModelVO {

    @ApiModelProperty("id")
    private Integer id;

    @ApiModelProperty("名字")
    private String name;

    @ApiModelProperty("描述")
    private String desc;

    @ApiModelProperty("父模块id，0为顶层")
    private Integer parentId;

    @ApiModelProperty("子模块")
    @EqualsAndHashCode.Exclude
    private List<ModelVO> modelList = new ArrayList<>();

    public ModelVO(Model model) {
        this.id = model.getId();
        this.name = model.getName();
        this.desc = model.getDesc();
        this.parentId = model.getParentId();
    }
}
