/*
 * Policy modes with integer values 0 to 2, each paired with a Chinese description.
 */
package com.torletia.cloud.core.constant;

/**
 * 0:关闭 1:阻断并记录 2:仅记录
 */

public enum HWPolicyStatusEnum {

    CLOSE(0, "关闭"),
    BLOCKING_RECORD(1, "阻断并记录"),
    RECORD(2, "仅记录");

    private final Integer value;
    private final String description;

    HWPolicyStatusEnum(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Values 1 and 2 map to their own descriptions; any other integer, including 0 and unknown
     * values, falls back to CLOSE's, and null throws NullPointerException when the switch unboxes
     * it.
     */
    public static String getDescription(Integer value) {
        switch (value) {
            case 1:
                return BLOCKING_RECORD.description;
            case 2:
                return RECORD.description;
        }
        return CLOSE.description;
    }

}
