package rpc.bean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import rpc.AntiavPb;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the fixed (quarantined) items of a node, and how many there are in all.
 */
@ApiModel("隔离区文件")
@Getter
@Setter
@NoArgsConstructor
public class JReadFixdResult {

    @ApiModelProperty("总数")
    private Integer total;

    @ApiModelProperty("本页的项")
    private List<JVirusResult> list;

    public JReadFixdResult(AntiavPb.ReadResult result) {
        this.total = result.getTotal();
        this.list = new ArrayList<>();
        for (AntiavPb.VirusResult item : result.getResultsList()) {
            this.list.add(new JVirusResult(item));
        }
    }
}
