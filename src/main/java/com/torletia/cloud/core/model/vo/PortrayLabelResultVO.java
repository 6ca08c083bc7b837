/*
 * Result set for label traffic, holding label data and label link data as two lists of DTOs.
 * Lombok @Data and the constructor annotations generate accessors, equality, toString and both
 * constructors.
 */
package com.torletia.cloud.core.model.vo;

import com.torletia.cloud.core.model.dto.PortrayLabelDataDTO;
import com.torletia.cloud.core.model.dto.PortrayLabelLinksDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Api(value = "标签流量结果集")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PortrayLabelResultVO {

    @ApiModelProperty("标签数据")
    private List<PortrayLabelDataDTO> label_list;

    @ApiModelProperty("标签links数据")
    private List<PortrayLabelLinksDTO> label_links;

}
