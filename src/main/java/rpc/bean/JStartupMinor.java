/*
 * Holds one subcategory of startup items, pairing its name with the NodeStartupItem entities under
 * it, and is filled only through the setters.
 */
package rpc.bean;

import com.torletia.cloud.core.model.entity.NodeStartupItem;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel("启动项小类别")
public class JStartupMinor {

    /**
     * majorType here is a String naming this subcategory, per its annotation, not the Integer code
     * that JStartupMajor keeps under the same name.
     */
    @ApiModelProperty("启动项小类别名称")
    private String majorType;

    @ApiModelProperty("启动项小类别列表")
    private List<NodeStartupItem> items;

    public String getMajorType() {
        return majorType;
    }

    public void setMajorType(String majorType) {
        this.majorType = majorType;
    }

    public List<NodeStartupItem> getItems() {
        return items;
    }

    public void setItems(List<NodeStartupItem> items) {
        this.items = items;
    }
}
