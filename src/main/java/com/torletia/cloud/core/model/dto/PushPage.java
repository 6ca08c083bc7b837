/*
 * Carries one page of publishers together with the total count over all pages, so a client can
 * size its pager from total while showing only list.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

/**
 * One page of publishers.
 */
@ApiModel
@Getter
@Setter
@ToString
@NoArgsConstructor
public class PushPage {
    @ApiModelProperty("发布端列表")
    private List<PushDTO> list;
    @ApiModelProperty("总数")
    private Integer total;
    /**
     * A primitive boolean, so it is false unless it is set.
     */
    @ApiModelProperty("状态已刷新")
    private boolean refresh;
}
