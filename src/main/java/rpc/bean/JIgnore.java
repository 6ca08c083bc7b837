/*
 * Carries a set of vulnerability IDs and a flag saying whether to ignore them or cancel the
 * ignore; both fields stay null until set.
 */
package rpc.bean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel("忽略或取消忽略系统漏洞")
public class JIgnore {
    @ApiModelProperty("id集合")
    private List<Integer> ids;
    @ApiModelProperty("是否忽略")
    private Boolean ingnore;

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    /**
     * Returns null, not false, when the flag was never set, because the field is a Boolean
     * wrapper.
     */
    public Boolean getIngnore() {
        return ingnore;
    }

    public void setIngnore(Boolean ingnore) {
        this.ingnore = ingnore;
    }
}
