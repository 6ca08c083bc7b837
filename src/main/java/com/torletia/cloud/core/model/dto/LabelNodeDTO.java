package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

/**
 * The labels (labelIds) that each of ids is to carry.
 */
@ApiModel
@Getter
@Setter
@ToString
@NoArgsConstructor
public class LabelNodeDTO {
    @ApiModelProperty("主键数组")
    private List<String> ids;
    @ApiModelProperty("标签主键数组")
    private List<String> labelIds;
}
