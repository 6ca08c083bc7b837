package rpc.bean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

/**
 * One publish record of a publisher (ConfigPb.RsyncServerRecord): id, name, push path, excluded
 * paths and the enable flag as 1 or 0, in that constructor order.
 */
@ApiModel("发布目录")
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class JAddRsyncContents {
    @ApiModelProperty("发布目录ID，新增时为空")
    private String id;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("发布目录")
    private String contents;

    @ApiModelProperty("发布例外目录")
    private List<String> exception;

    @ApiModelProperty("是否启用,0-未启用，1-已启用")
    private int status;
}
