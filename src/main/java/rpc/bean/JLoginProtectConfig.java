/*
 * Groups the login-protection master switch, its list of per-user rules and a remaining-username
 * count into one response object; it has only the implicit no-argument constructor, so every value
 * arrives through the setters and stays null until set.
 */
package rpc.bean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 登陆防护信息
 */
@ApiModel("登陆防护信息")
public class JLoginProtectConfig {

    @ApiModelProperty("总开关")
    private Boolean power;

    @ApiModelProperty("登陆防护规则")
    private List<JUserLoginProtectInfo> list;

    @ApiModelProperty("剩余用户名数量")
    private Integer remain_num;

    public Boolean getPower() {
        return power;
    }

    public void setPower(Boolean power) {
        this.power = power;
    }

    public List<JUserLoginProtectInfo> getList() {
        return list;
    }

    public void setList(List<JUserLoginProtectInfo> list) {
        this.list = list;
    }

    public Integer getRemain_num() {
        return remain_num;
    }

    public void setRemain_num(Integer remain_num) {
        this.remain_num = remain_num;
    }

}
