/*
 * Holds file scan output settings as four strings, including a storage path and its size, which is
 * kept as text rather than a number.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ApiModel("文件扫描输出设置对象")
@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class CensorOutputSettingVO {
    /**
     * The all-args constructor takes its arguments in field order, so reordering these fields
     * changes which value lands where.
     */
    @ApiModelProperty("检查单位")
    private String unit;

    @ApiModelProperty("检查厂商")
    private String company;

    @ApiModelProperty("存储路径")
    private String path;

    @ApiModelProperty("存储路径大小")
    private String pathSize;
}
