/*
 * Carries the same portrait template criteria as a bean with getters, setters and an all-arguments
 * constructor. It also has a map constructor that fills empty defaults for absent keys.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.Size;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "数据")
public class PortrayVO {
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
    private String nodeName;
    @ApiModelProperty(value = "ip")
    private String ip;
    @ApiModelProperty(value = "模板名称")
    @Size(min = 1,max = 30,message = "模板名称不能超过30个字符")
    private String name;
    @ApiModelProperty(value = "模板ID")
    private String templateId;

    public PortrayVO(Map map) {
       // There is no null check here, so a null map throws NullPointerException; type must be
       // present and numeric, such as 0 or "0".
       this.type = Integer.valueOf(map.get("type").toString());
        // Missing time, groupIds or labelIds become new empty lists, and these casts are
        // unchecked.
        this.time = map.get("time") == null? new ArrayList<>() : (List<String>) map.get("time");
        this.groupIds = map.get("groupIds") == null? new ArrayList<>() : (List<String>) map.get("groupIds");
        this.labelIds = map.get("labelIds") == null? new ArrayList<>() : (List<String>) map.get("labelIds");
        this.port = map.get("port") == null? "" : map.get("port").toString();
        this.nodeName = map.get("nodeName") == null? "" : map.get("nodeName").toString();
        this.ip = map.get("ip") == null? "" : map.get("ip").toString();
        this.templateId = map.get("templateId") == null? "" : map.get("templateId").toString();
    }
}
