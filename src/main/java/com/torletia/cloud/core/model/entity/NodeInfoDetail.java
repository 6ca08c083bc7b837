package com.torletia.cloud.core.model.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

/**
 * A node's detail list (software, processes, accounts) with the time it was last fetched.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("终端详情列表")
public class NodeInfoDetail<T> {

    @ApiModelProperty("刷新时间")
    private String time;

    @ApiModelProperty("列表")
    private List<T> list;
}
