/*
 * Wraps the left-hand host list of the weak-password view together with a count of affected hosts.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@ApiModel("弱口令检测-主机弱口令-左侧列表")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class WeakPasswordNodeLeftAllVO {

    /**
     * total is a separate field and is not computed from weaks.size().
     */
    @ApiModelProperty("受弱口令影响的主机数")
    private Integer total;

    @ApiModelProperty("主机列表-左侧列")
    private List<WeakPasswordNodeLeftVO> weaks;

}
