package rpc.bean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

@ApiModel("终端升级状态")
@Getter
@Setter
public class JUpdateStatus {
    @ApiModelProperty("终端程序状态")
    private Boolean is_update_agent;

    @ApiModelProperty("终端程序版本")
    private String agent_ver;

    /**
     * Keeps the spelling sys_structrue. 0-2 are x86 builds, 3-4 mips and 5-6 arm.
     */
    @ApiModelProperty("系统架构")
    private Integer sys_structrue;
}
