/*
 * Maps one spreadsheet row of an imported rule onto string fields. Each field is tagged with
 * ExcelColumn header text and a column number from 1 to 10. Bean Validation @NotBlank marks the
 * required cells.
 */
package com.torletia.cloud.core.model.vo;

import com.torletia.cloud.core.util.ExcelColumn;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class MicroisolationLabelXlsVO {

    @ExcelColumn(value = "所属标签",col = 1)
    @NotBlank(message = "所属标签不能为空")
    private String labelName;

    @ExcelColumn(value = "规则名称",col = 2)
    @NotBlank(message = "规则名称不能为空")
    private String name;

    /**
     * Direction, protocol, handling and status are kept as raw cell text, not as the Integer codes
     * used by MicroisolationLabelVO.
     */
    @ExcelColumn(value = "方向",col = 3)
    @NotBlank(message = "方向不能为空")
    private String linkType;

    @ExcelColumn(value = "本地端口",col = 4)
    @NotBlank(message = "本地端口不能为空")
    private String localPort;

    @ExcelColumn(value = "远程地址IP",col = 5)
    private String remoteIp;

    @ExcelColumn(value = "远程地址标签",col = 6)
    private String labelNames;

    @ExcelColumn(value = "远程端口",col = 7)
    @NotBlank(message = "远程端口不能为空")
    private String remotePort;

    @ExcelColumn(value = "协议类型",col = 8)
    @NotBlank(message = "协议类型不能为空")
    private String protocol;

    @ExcelColumn(value = "处理方式",col = 9)
    @NotBlank(message = "处理方式不能为空")
    private String type;

    @ExcelColumn(value = "状态",col = 10)
    @NotBlank(message = "状态不能为空")
    private String active;

}
