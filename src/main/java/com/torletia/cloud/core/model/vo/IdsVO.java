/*
 * Request body carrying a list of primary keys for acting on several records at once; nothing
 * validates it, so the list may be null or empty.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

@ApiModel
@Getter
@Setter
@ToString
@NoArgsConstructor
public class IdsVO {
    @ApiModelProperty("主键数组")
    private List<String> ids;
}
