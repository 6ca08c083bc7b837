/*
 * Maps numeric baseline risk levels 1 to 9 onto three display labels: levels 1 to 3 are low (低危),
 * 4 and 5 are medium (中危), and 6 to 9 are high (高危).
 */
package com.torletia.cloud.core.model.enumerate;

/**
 * 基线风险等级
 **/
public enum BaseLineRiskEnum {

    risk1(1, "低危"),
    risk2(2, "低危"),
    risk3(3, "低危"),
    risk4(4, "中危"),
    risk5(5, "中危"),
    risk6(6, "高危"),
    risk7(7, "高危"),
    risk8(8, "高危"),
    risk9(9, "高危");
    private final Integer index;
    private final String name;

    BaseLineRiskEnum(Integer index, String name) {
        this.index = index;
        this.name = name;
    }

    /**
     * Scans the constants by level, so getName(5) yields 中危, 0 or 10 yields null, and a null level
     * throws NullPointerException.
     */
    public static String getName(Integer index) {
        for (BaseLineRiskEnum baseLineRiskEnum : BaseLineRiskEnum.values()) {
            if (index.equals(baseLineRiskEnum.getIndex())) {
                return baseLineRiskEnum.name;
            }
        }
        return null;
    }

    public Integer getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
