/*
 * Request body carrying a single primary key string; Lombok supplies accessors and an empty
 * constructor for binding.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@ApiModel
@Getter
@Setter
@NoArgsConstructor
public class IdVO {

    @ApiModelProperty("主键")
    private String id;
}
