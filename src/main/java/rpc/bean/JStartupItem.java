/*
 * Carries one startup entry of a node for the API: entry name, description, publisher, image path,
 * time stamp and signature status, with Lombok accessors.
 */
package rpc.bean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

@ApiModel("启动项")
@Getter
@Setter
public class JStartupItem {
    @ApiModelProperty("启动项")
    private String entry;

    @ApiModelProperty("描述")
    private String desc;

    @ApiModelProperty("发布者")
    private String publisher;

    @ApiModelProperty("映像路径")
    private String image_path;

    @ApiModelProperty("时间戳")
    private String time_stamp;

    @ApiModelProperty("签名状态：0-已经验证签名，1-未知，2-未找到")
    private Integer status;
}
