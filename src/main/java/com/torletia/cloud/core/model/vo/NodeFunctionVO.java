/*
 * Describes node functions as a tree. Each entry has an id, name, key and on/off flag, and may
 * nest further entries of the same type in children.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@ApiModel
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class NodeFunctionVO {

    @ApiModelProperty("id")
    private Integer id;
    @ApiModelProperty("名字")
    private String name;
    @ApiModelProperty("key")
    private String key;
    @ApiModelProperty("是否开启")
    private Boolean flag;
    @ApiModelProperty("子类")
    private List<NodeFunctionVO> children;
    /**
     * Leaves children null, so entries built this way have no child list at all rather than an
     * empty one.
     */
    public NodeFunctionVO(Integer id, String name, String key,Boolean flag) {
        this.id = id;
        this.name = name;
        this.key = key;
        this.flag = flag;
    }
}
