package com.torletia.cloud.common.common;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

/**
 * One page of rows and the total count of matching rows; refresh marks data that was just
 * collected.
 */
@ApiModel("分页结果")
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class PageResponse<T> {

    @ApiModelProperty("数据列表")
    private List<T> list;

    @ApiModelProperty("总数")
    private int total;

    @ApiModelProperty("是否已刷新")
    private Boolean refresh;

    public PageResponse(List<T> list, int total) {
        this.list = list;
        this.total = total;
    }
}
