/*
 * Holds the id, display name and IP of one node for the log search's node selector.
 */
package com.torletia.cloud.core.model.dto;

import com.torletia.cloud.core.model.entity.Node;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A node offered in the log search's node selector.
 */
@ApiModel("日志查询终端")
@Getter
@Setter
@ToString
@NoArgsConstructor
public class LogNodeDTO {

    @ApiModelProperty("终端ID")
    private String id;

    @ApiModelProperty("终端名称")
    private String name;

    @ApiModelProperty("终端IP")
    private String ip;

    /**
     * The name comes from getNewName, not from any other name field of Node. A null node throws
     * here.
     */
    public LogNodeDTO(Node node) {
        this.id = node.getId();
        this.name = node.getNewName();
        this.ip = node.getIp();
    }
}
