/*
 * Request parameter holding one server ID; Lombok @Data generates accessors named after the
 * snake_case field.
 */
package com.torletia.cloud.core.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * vulfix node id
 */
@ApiModel
@Data
public class VulfixNodeIdParam {
    @ApiModelProperty(value = "服务器ID")
    private String node_id;
}
