/*
 * Extends the shared Result response with a typed payload, so the data slot holds a NodeInfoDetail
 * of T.
 */
package com.torletia.cloud.core.model.param;

import com.torletia.cloud.common.common.Result;
import com.torletia.cloud.core.model.entity.NodeInfoDetail;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "对象列表信息")
public class NodeInfoDetailResult<T> extends Result {

    @ApiModelProperty(value = "数据")
    private NodeInfoDetail<T> data;

    /**
     * Narrows the return type and reads this class's own field, not any data kept in Result.
     */
    @Override
    public NodeInfoDetail<T> getData() {
        return data;
    }

    public void setData(NodeInfoDetail<T> data) {
        this.data = data;
    }
}
