/*
 * Holds one label rule record for API responses, with Lombok-generated accessors and constructors
 * and Swagger field descriptions. getCvsString flattens the record into one comma-separated text
 * line.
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
public class MicroisolationLabelVO {

    @ApiModelProperty("id主键")
    private String id;

    @ApiModelProperty("所属标签ID")
    private String label_id;

    @ApiModelProperty("规则名称")
    private String name;

    @ApiModelProperty("出入站：0-双向，1-入站，2-出站")
    private Integer linkType;

    @ApiModelProperty("本地ip")
    private String local_ip;

    @ApiModelProperty("本地端口")
    private String local_port;

    @ApiModelProperty("远程ip")
    private String remote_ip;

    @ApiModelProperty("远程地址-标签ID")
    private List<String> label_ids;

    @ApiModelProperty("远程地址-标签名称")
    private List<String> label_names;

    @ApiModelProperty("远程端口")
    private String remote_port;

    @ApiModelProperty("协议")
    private Integer protocol;

    @ApiModelProperty("处理方式：1-放行，0-阻止")
    private Integer type;

    @ApiModelProperty("是否启用：0-禁用，1-启用")
    private Integer active;

    @ApiModelProperty("时间戳")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date ts;

    @ApiModelProperty("模式")
    private String mode;

    /**
     * Fields are written in declaration order, and each is followed by ", ", so the line ends with
     * a trailing separator. label_id, label_ids, ts and mode are left out. For example, id "r1",
     * name "web", linkType 1 and all later fields null give "r1, web, 1, null, null, null, , null,
     * null, null, null, ".
     */
    public String getCvsString(){
        StringBuilder sb = new StringBuilder();
        sb.append(id).append(", ");
        sb.append(name).append(", ");
        sb.append(linkType).append(", ");
        sb.append(local_ip).append(", ");
        sb.append(local_port).append(", ");
        sb.append(remote_ip).append(", ");
        // A null label_names gives an empty field, and so does an empty list.
        // Other null fields print as "null".
        sb.append(label_names == null ? "" : String.join(";", label_names)).append(", ");
        sb.append(remote_port).append(", ");
        sb.append(protocol).append(", ");
        sb.append(type).append(", ");
        sb.append(active).append(", ");
        return sb.toString();
    }

}
