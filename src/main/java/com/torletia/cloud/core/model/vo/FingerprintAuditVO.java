/*
 * Configures which host activity is collected: one file-audit block plus seven modules (processes,
 * network, DNS, ports, accounts, startup items, scheduled tasks) that share one shape. Each block
 * pairs an on/off flag with include and exclude settings held as single strings, not lists. Lombok
 * supplies getters, setters and both constructors, so the all-args constructor follows field
 * order: file, proc, net, dns, port, user, msconfig, crontab.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@ApiModel
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class FingerprintAuditVO {

    @ApiModelProperty(value = "文件")
    private FingerprintAuditFile file;
    @ApiModelProperty(value = "进程")
    private FingerprintAuditModule proc;
    @ApiModelProperty(value = "网络")
    private FingerprintAuditModule net;
    @ApiModelProperty(value = "DNS")
    private FingerprintAuditModule dns;
    @ApiModelProperty(value = "端口")
    private FingerprintAuditModule port;
    @ApiModelProperty(value = "账号")
    private FingerprintAuditModule user;
    @ApiModelProperty(value = "启动项")
    private FingerprintAuditModule msconfig;
    @ApiModelProperty(value = "定时任务")
    private FingerprintAuditModule crontab;


    /**
     * Shared by all seven non-file fields; its all-args constructor takes open, name_audit,
     * name_exclude in that order, and Lombok names the flag's getter isOpen() because it is a
     * primitive boolean.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @ApiModel
    public static class FingerprintAuditModule {
        /**
         * A primitive boolean, so a module that is never set reads as false (off) rather than
         * null.
         */
        @ApiModelProperty(value = "是否开启")
        private boolean open;
        @ApiModelProperty(value = "采集项,多个用(;)分开，*表示全部")
        private String name_audit;
        @ApiModelProperty(value = "忽略项,多个用(;)分开")
        private String name_exclude;

    }


    /**
     * 文件审计
     */
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @ApiModel
    public static class FingerprintAuditFile {
        /**
         * File auditing has its own shape because it filters by path, file name and extension
         * instead of by one name list.
         */
        @ApiModelProperty(value = "是否开启")
        private boolean open;
        @ApiModelProperty(value = "采集文件,多个路径用(;)分开，*表示全部")
        private String file_path;
        @ApiModelProperty(value = "忽略文件,多个文件用(;)分开")
        private String file_exclude;
        @ApiModelProperty(value = "忽略路径,多个文件夹用(;)分开")
        private String file_path_exclude;
        @ApiModelProperty(value = "忽略扩展名,多个文件夹用(;)分开")
        private String file_extensions_exclude;

    }
}
