/*
 * Carries one node as a plain bean; Lombok generates the getters, setters, toString and both
 * constructors.
 */
package com.torletia.cloud.common.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

/**
 * A node offered for choosing: its name, addresses, state, group and label ids.
 */
@ApiModel
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class NodeNameVO {

    /**
     * The all-argument constructor takes the fields in this declared order, from id to labelId, so
     * reordering them changes what each caller passes.
     */
    private String id;

    private String name;

    @ApiModelProperty("ip and the intranet addresses, joined by \", \"")
    private String ip;

    private Integer osType;

    private Integer status;

    private Integer enable;

    private String groupId;

    private List<String> labelId;
}
