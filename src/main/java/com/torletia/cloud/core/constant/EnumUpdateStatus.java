/*
 * Upgrade status codes are stored as strings, each with a Chinese description, and find turns a
 * stored code back into its constant.
 */
package com.torletia.cloud.core.constant;

public enum EnumUpdateStatus {
    /**
     * 升级状态
     * 0 - 计划中
     * 1 - 升级成功
     * 2 - 正在升级中
     * 3 - 升级失败
     */
    PLANNING("0", "计划中"),
    UPGRADING("2", "正在升级中"),
    SUCCESS("1", "升级成功"),
    FAIL("3", "升级失败");

    private String code;
    private String desc;

    /**
     * Null or any code other than "0" to "3" returns null; the lookup goes by code, so UPGRADING
     * ("2") being declared before SUCCESS ("1") has no effect.
     */
    public static EnumUpdateStatus find(String code) {
        if (code == null) {
            return null;
        }

        for (EnumUpdateStatus instance : EnumUpdateStatus.values()) {
            if (instance.getCode().equals(code)) {
                return instance;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    EnumUpdateStatus(final String code, final String desc) {
        this.code = code;
        this.desc = desc;
    }

}
