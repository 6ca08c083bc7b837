package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * The ids of the log entries to delete, bound from the request parameters "ids".
 */
@ApiModel("要删除的日志ID")
@Getter
@Setter
@ToString
@NoArgsConstructor
public class DelLogIdsVO {

    @ApiModelProperty("日志ID")
    private List<String> ids;
}
