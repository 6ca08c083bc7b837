/*
 * Holds three login-lockout limits as nullable integers, copied from a ConfigPb.DenyLoginCrack
 * message or filled by Jackson through the setters.
 */
package rpc.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import rpc.ConfigPb;

@ApiModel("暴力破解")
@JsonIgnoreProperties(ignoreUnknown = true)
public class JDenyLoginCrack {

    @ApiModelProperty("单个IP请求时间范围")
    private Integer crack_time; // 最大失败次数在此时间范围内
    @ApiModelProperty("最大失败次数")
    private Integer crack_cout; // 最大失败的次数
    @ApiModelProperty("IP锁定时间")
    private Integer ban_time; // IP锁定时间

    public JDenyLoginCrack() {
    }

    /**
     * Copies the three limits unchanged, with no range or unit check, so whatever the message
     * holds is what the API shows.
     */
    public JDenyLoginCrack(ConfigPb.DenyLoginCrack denyLoginCrack) {
        this.crack_time = denyLoginCrack.getCrackTime();
        this.crack_cout = denyLoginCrack.getCrackCout();
        this.ban_time = denyLoginCrack.getBanTime();
    }

    public Integer getCrack_time() {
        return crack_time;
    }

    public void setCrack_time(Integer crack_time) {
        this.crack_time = crack_time;
    }

    public Integer getCrack_cout() {
        return crack_cout;
    }

    public void setCrack_cout(Integer crack_cout) {
        this.crack_cout = crack_cout;
    }

    public Integer getBan_time() {
        return ban_time;
    }

    public void setBan_time(Integer ban_time) {
        this.ban_time = ban_time;
    }
}
