/*
 * One row of a microisolation policy sheet, with every value kept as a String. Each field is tied
 * by @ExcelColumn to a header label and a column number, running 1 to 10 in field order. Lombok
 * supplies the accessors, equals/hashCode, toString and both constructors.
 */
package com.torletia.cloud.core.model.vo;

import com.torletia.cloud.core.util.ExcelColumn;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class MicroisolationXlsVO {
    @ExcelColumn(value = "策略名称",col = 1)
    private String name;

    @ExcelColumn(value = "方向",col = 2)
    private String linkType;

    @ExcelColumn(value = "本地IP",col = 3)
    private String localIp;

    @ExcelColumn(value = "本地端口",col = 4)
    private String localPort;

    @ExcelColumn(value = "远程IP",col = 5)
    private String remoteIp;

    @ExcelColumn(value = "远程端口",col = 6)
    private String remotePort;

    @ExcelColumn(value = "协议类型",col = 7)
    private String protocol;

    @ExcelColumn(value = "处理方式",col = 8)
    private String type;

    @ExcelColumn(value = "状态",col = 9)
    private String active;

    @ExcelColumn(value = "应用终端",col = 10)
    private String nodes;


}
