package rpc.bean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import rpc.AntiavPb;

/**
 * One item found by the web-shell scan: read from the node's result pages and sent back to it to
 * be fixed.
 */
@ApiModel("病毒文件")
@Getter
@Setter
@NoArgsConstructor
public class JVirusResult {

    @ApiModelProperty("文件路径")
    private String path;

    @ApiModelProperty("病毒名称")
    private String virus_name;

    public JVirusResult(AntiavPb.VirusResult result) {
        this.path = result.getPath();
        this.virus_name = result.getVirusName();
    }
}
