package com.torletia.cloud.core.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fields common to every fingerprint record; each event type extends it and appends its own
 * fields to toDesc().
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("指纹审计")
public class FingerprintDTO {

    @ApiModelProperty("事件类型")
    private String eventType;
    @ApiModelProperty("终端名称")
    private String nodeName;
    @ApiModelProperty("终端IP")
    private String nodeIp;
    @ApiModelProperty("终端MAC")
    private String nodeMac;
    @ApiModelProperty("上报时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date timestamp;
    @ApiModelProperty("描述")
    private String desc;

    /**
     * Separator written after every "label:value" pair of the description.
     */
    protected String getSplit() {
        return "; ";
    }

    /**
     * Description of the common fields; a missing time prints as an empty value.
     */
    public String toDesc() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("事件类型:").append(getEventType()).append(getSplit());
        stringBuffer.append("终端名称:").append(getNodeName()).append(getSplit());
        stringBuffer.append("终端IP:").append(getNodeIp()).append(getSplit());
        stringBuffer.append("MAC:").append(getNodeMac()).append(getSplit());
        String time = getTimestamp() == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(getTimestamp());
        stringBuffer.append("时间:").append(time).append(getSplit());
        return stringBuffer.toString();
    }
}
