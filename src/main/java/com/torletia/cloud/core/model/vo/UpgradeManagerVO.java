/*
 * Carries a batch upgrade request: a list of terminal IDs plus an integer type that selects
 * whether each terminal is bound to the default template (0) or keeps its original configuration
 * (1).
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel("数据")
public class UpgradeManagerVO {
    @ApiModelProperty("终端ID数组")
    private List<String> ids;
    @ApiModelProperty("升级类型，0-绑定默认模板，1-保留原始配置")
    private Integer type;

    /**
     * Stores both references as given, with no copy of the list.
     */
    public UpgradeManagerVO(List<String> ids, Integer type) {
        this.ids = ids;
        this.type = type;
    }

    public UpgradeManagerVO() {
    }

    public List<String> getIds() {
        return ids;
    }

    public Integer getType() {
        return type;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
