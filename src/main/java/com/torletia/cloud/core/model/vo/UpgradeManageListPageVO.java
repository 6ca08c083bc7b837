/*
 * Returns one page of UpgradeManageDTO rows together with a total count. total is set on its own
 * and is never computed from list, so list.size() and total can differ.
 */
package com.torletia.cloud.core.model.vo;

import com.torletia.cloud.core.model.dto.UpgradeManageDTO;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class UpgradeManageListPageVO {

    @ApiModelProperty("列表")
    private List<UpgradeManageDTO> list;

    @ApiModelProperty("总数")
    private Integer total;

    public UpgradeManageListPageVO(List<UpgradeManageDTO> list, Integer total) {
        this.list = list;
        this.total = total;
    }

    public UpgradeManageListPageVO() {
    }

    public List<UpgradeManageDTO> getList() {
        return list;
    }

    public Integer getTotal() {
        return total;
    }

    public void setList(List<UpgradeManageDTO> list) {
        this.list = list;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
