/*
 * Holds one policy record for API responses, including the terminals it applies to, with
 * Lombok-generated accessors and constructors. getCvsString flattens the record into one
 * comma-separated text line.
 */
package com.torletia.cloud.core.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Date;
import java.util.List;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ApiModel
public class MicroisolationVO {

    @ApiModelProperty("id主键")
    private String id;

    @ApiModelProperty("策略名称")
    private String name;

    @ApiModelProperty("出入站：0-双向，1-入站，2-出站")
    private Integer linkType;

    @ApiModelProperty("本地ip")
    private String local_ip;

    @ApiModelProperty("本地端口")
    private String local_port;

    @ApiModelProperty("远程ip")
    private String remote_ip;

    @ApiModelProperty("远程端口")
    private String remote_port;

    @ApiModelProperty("协议")
    private Integer protocol;

    @ApiModelProperty("处理方式：1-放行，0-阻止")
    private Integer type;

    @ApiModelProperty("是否启用：0-禁用，1-启用")
    private Integer active;

    @ApiModelProperty("应用的终端列表")
    private List<String> nodes;

    @ApiModelProperty("时间戳")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date ts;

    /**
     * nodeNames has no Swagger description and is not part of the CSV line.
     */
    private List<NodeNameVO> nodeNames;

    /**
     * Works like the label version, but ts and nodeNames are omitted and the line ends with the
     * node list instead of a trailing ", ".
     */
    public String getCvsString(){
        StringBuilder sb = new StringBuilder();
        sb.append(id).append(", ");
        sb.append(name).append(", ");
        sb.append(linkType).append(", ");
        sb.append(local_ip).append(", ");
        sb.append(local_port).append(", ");
        sb.append(remote_ip).append(", ");
        sb.append(remote_port).append(", ");
        sb.append(protocol).append(", ");
        sb.append(type).append(", ");
        sb.append(active).append(", ");
        // nodes must be non-null, since String.join throws NullPointerException on a null list,
        // while an empty list leaves an empty last field. For example, ["n1","n2"] ends the line
        // with "n1;n2".
        sb.append(String.join(";", nodes));
        return sb.toString();
    }

}
