/*
 * Describes one registration field: its name, whether it is enabled, whether it is a text box or a
 * dropdown, whether it is required, and its dropdown options. Lombok supplies the accessors and
 * the no-arg and all-field constructors, and a further constructor copies the scalar values from
 * the entity.
 */
package com.torletia.cloud.core.model.dto;

import com.torletia.cloud.core.model.entity.RegistManage;
import com.torletia.cloud.core.model.vo.IdStrNameVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel
public class RegistManageDTO {

    @ApiModelProperty("id")
    private String id;

    @ApiModelProperty("登记信息名称")
    private String name;

    @ApiModelProperty("输入类型，0-关闭，1-启用")
    private Integer enable;

    @ApiModelProperty("输入类型，0-输入框，1-下拉框")
    private Integer input_type;

    @ApiModelProperty("是否必填，0-必填项，1-非必填项")
    private Integer is_require;

    @ApiModelProperty("登记信息-列表项")
    private List<IdStrNameVO> list_item;

    /**
     * Copies only the five scalar fields from the entity. list_item stays null, so a caller that
     * needs dropdown options must set it separately. A null entity throws NullPointerException.
     */
    public RegistManageDTO(RegistManage registManage){
        this.id = registManage.getId();
        this.name = registManage.getName();
        this.enable = registManage.getEnable();
        this.input_type = registManage.getInputType();
        this.is_require = registManage.getIsRequire();
    }
}
