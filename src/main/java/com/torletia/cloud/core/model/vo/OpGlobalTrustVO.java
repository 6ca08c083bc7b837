/*
 * Request body for a bulk global-trust operation. Per its annotation, type chooses deletion (0) or
 * addition (1), and globalTrusts lists the entries it applies to, exposed through plain
 * hand-written accessors.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class OpGlobalTrustVO {

    @ApiModelProperty("操作类型：0-删除，1-新增")
    private Integer type;

    @ApiModelProperty("全局信任区列表")
    private List<GlobalTrustVO> globalTrusts;



    public Integer getType(){
        return type;
    }
    public void setType(Integer type){
        this.type=type;
    }
    public List<GlobalTrustVO> getGlobalTrusts(){
        return globalTrusts;
    }
    public void setGlobalTrusts(List<GlobalTrustVO> globalTrusts){
        this.globalTrusts=globalTrusts;
    }
}
