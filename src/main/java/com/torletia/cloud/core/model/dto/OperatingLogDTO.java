package com.torletia.cloud.core.model.dto;

import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.model.entity.OperatingLog;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * An operating log as listed and exported: user, IP, log type, description, time and state.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@ApiModel("操作日志")
public class OperatingLogDTO {

    private String id;

    @ApiModelProperty("用户")
    private String user;

    @ApiModelProperty("操作IP")
    private String ip;

    @ApiModelProperty("日志类型")
    private String typeName;

    @ApiModelProperty("描述")
    private String content;

    @ApiModelProperty("时间")
    private String time;

    @ApiModelProperty("状态: 1 成功, 0 失败")
    private Integer action;

    @ApiModelProperty("租户")
    private String lessUser;

    public OperatingLogDTO(OperatingLog log) {
        this.id = log.getId();
        this.user = log.getUser();
        this.ip = log.getIp();
        this.typeName = log.getTypeName();
        this.content = log.getContent();
        this.time = log.getTime() == null ? null : Utils.convTimeByYMDHMS(log.getTime() * 1000);
        this.action = log.getAction();
        this.lessUser = log.getLessUser();
    }

    /**
     * The state as shown: 成功 for 1, 失败 for 0, else empty.
     */
    public String getActionString() {
        if (action == null) {
            return "";
        }
        return action == 1 ? "成功" : action == 0 ? "失败" : "";
    }

    /**
     * The CSV line: user, IP, log type, description, time and state (see getActionString), commas
     * in the values replaced by full-width ones, null values empty.
     */
    public String getCvsString() {
        return String.join(",", csv(user), csv(ip), csv(typeName), csv(content), csv(time), getActionString());
    }

    private static String csv(String value) {
        return value == null ? "" : value.replace(",", "，");
    }
}
