/*
 * Carries terminal totals and a finish rate for an export result, built through Lombok's builder
 * or either constructor.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ApiModel("censor导出结果详情")
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class CensorExportInfoVO {
    @ApiModelProperty("终端总数")
    private Integer total;

    @ApiModelProperty("在线终端数量")
    private Integer online;

    @ApiModelProperty("已完成终端数量")
    private Integer done;

    /**
     * The rate is an Integer, so any fraction is lost before it is stored.
     */
    @ApiModelProperty("扫描完成率")
    private Integer finish;
}
