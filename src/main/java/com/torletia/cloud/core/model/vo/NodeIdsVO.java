/*
 * Wraps a list of 终端主键 so one request can name several nodes; the all-args constructor takes that
 * list.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("终端主键列表")
public class NodeIdsVO {
    @ApiModelProperty("终端主键")
    private List<String> ids;
}
