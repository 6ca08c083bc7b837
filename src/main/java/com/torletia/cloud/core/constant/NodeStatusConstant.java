package com.torletia.cloud.core.constant;

/**
 * 服务端统一使用该常量标志当前Node的防护状态
 */
public class NodeStatusConstant {

    /**
     * 防护中
     */
    public static final String PROTECT = "防护中";

    /**
     * 已停止防护
     */
    public static final String UNPROTECT = "已停止防护";

    /**
     * 驱动未安装
     */
    public static final String DRIVER = "驱动未安装";

    /**
     * 已熔断
     */
    public static final String FUSING = "已熔断";

    /**
     * 离线
     */
    public static final String OFFLINE = "离线";

    /**
     * 无效许可
     */
    public static final String INVALID = "无效许可";
    /**
     * 已卸载
     */
    public static final String UNINSTALL = "已卸载";

}
