/*
 * Describes one row of the application weak-password list: the host, the account and its weak
 * password, the vulnerability level, and when and from which dictionary the password was found.
 * Lombok supplies the accessors and the empty and all-field constructors, and an extra constructor
 * copies the fields that a detail entity holds.
 */
package com.torletia.cloud.core.model.vo;

import com.torletia.cloud.core.model.entity.WeakPasswordAppDetail;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel(value = "列表数据")
public class WeakPasswordAppListVO {

    @ApiModelProperty(value = "nodeId-唯一")
    private String nodeId;

    @ApiModelProperty(value = "存在弱口令的主机-名称")
    private String nodeName;

    @ApiModelProperty(value = "主机-IP")
    private String ip;

    @ApiModelProperty(value = "是否在线")
    private Integer status;

    @ApiModelProperty(value = "1-Linux,0-Windows")
    private String osType;

    @ApiModelProperty(value = "账号")
    private String user;

    @ApiModelProperty(value = "弱口令")
    private String passWd;

    @ApiModelProperty(value = "脆弱性等级。0-低脆弱性，1-中脆弱性，2-高脆弱性")
    private Integer level;

    @ApiModelProperty(value = "脆弱性等级。低，中，高")
    private String levelStr;

    @ApiModelProperty(value = "最后发现时间")
    private String lastFindTime;

    @ApiModelProperty(value = "命中字典 0-内置字典，1-自定义字典")
    private Integer hitDictionary;

    /**
     * Copies only the node id, account, password, dictionary hit and last find time from the
     * detail. Host name, IP, online status, OS type and both level fields stay null until setters
     * fill them in. A null detail throws NullPointerException on the first getter call.
     */
    public WeakPasswordAppListVO(WeakPasswordAppDetail weakPasswordAppDetail) {
        this.nodeId = weakPasswordAppDetail.getNodeId();
        this.user = weakPasswordAppDetail.getUser();
        this.passWd = weakPasswordAppDetail.getPassWd();
        this.hitDictionary = weakPasswordAppDetail.getHitDictionary();
        this.lastFindTime = weakPasswordAppDetail.getLastFindTime();
    }
}
