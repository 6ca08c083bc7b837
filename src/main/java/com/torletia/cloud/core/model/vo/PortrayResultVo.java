/*
 * Portrait result holding data entries in list and their links in links. @Data supplies accessors,
 * equality and toString, and with no final fields only a no-argument constructor exists.
 */
package com.torletia.cloud.core.model.vo;

import com.torletia.cloud.core.model.dto.PortrayDataDTO;
import com.torletia.cloud.core.model.dto.PortrayLinksDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

@ApiModel(value = "数据")
@Data
public class PortrayResultVo {

    @ApiModelProperty("data数据")
    private List<PortrayDataDTO> list;

    @ApiModelProperty("links数据")
    private List<PortrayLinksDTO> links;
}
