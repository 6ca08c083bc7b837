/*
 * Holds a traffic-portrait template's details for API responses, with Lombok generating accessors,
 * equals, hashCode and toString. The map constructor copies keys of the same names, with
 * "nodeName" feeding the NodeName field. It replaces absent lists with empty lists and absent
 * strings with "", so only type must be present.
 */
package com.torletia.cloud.core.model.vo;

import com.google.common.collect.Lists;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;
import java.util.Map;

/**
 * 流量画像模板详情 view
 * @ClassName PortrayTemplateDetailsVo
 */
@ApiModel(value = "流量画像模板详情数据")
@Data
@NoArgsConstructor
public class PortrayTemplateDetailsVo {
    @ApiModelProperty(value = "类型(0代表或者,1代表并且)")
    private Integer type;
    @ApiModelProperty(value = "时间(2018-08-08 08:08:08格式的数组)")
    private List<String> time;
    @ApiModelProperty(value = "所属分组")
    private List<String> groupIds;
    @ApiModelProperty(value = "标签")
    private List<String> labelIds;
    @ApiModelProperty(value = "端口")
    private String port;
    @ApiModelProperty(value = "终端名称")
    private String NodeName;
    @ApiModelProperty(value = "ip")
    private String ip;
    @ApiModelProperty(value = "模板名称")
    private String name;
    @ApiModelProperty(value = "模板ID")
    private String templateId;

    public PortrayTemplateDetailsVo(Map map) {
        // A null map leaves every field null, as with the no-argument constructor.
        if(map != null) {
            // Going through toString accepts 1 or "1" alike. A missing type key throws
            // NullPointerException, and non-numeric text throws NumberFormatException.
            this.type = Integer.valueOf(map.get("type").toString());
            // The cast is unchecked, so element types are not verified here; non-string elements
            // fail only when later read as String.
            this.time = map.get("time") == null ? Lists.newArrayList() : (List<String>) map.get("time");
            this.groupIds = map.get("groupIds") == null ? Lists.newArrayList() : (List<String>) map.get("groupIds");
            this.labelIds = map.get("labelIds") == null ? Lists.newArrayList() : (List<String>) map.get("labelIds");
            this.port = map.get("port") == null ? "" : map.get("port").toString();
            this.NodeName = map.get("nodeName") == null ? "" : map.get("nodeName").toString();
            this.ip = map.get("ip") == null ? "" : map.get("ip").toString();
            this.templateId = map.get("templateId") == null ? "" : map.get("templateId").toString();
        }
    }
}
