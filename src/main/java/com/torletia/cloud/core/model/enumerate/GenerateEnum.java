/*
 * Maps each architecture description string (x86, arm and mips in 64 and 32 bit, plus 32-bit
 * Windows) to a generation-module key; the lookup input is the description, not the constant name.
 */
package com.torletia.cloud.core.model.enumerate;

/**
 * 配置生成模块枚举类
 **/
public enum GenerateEnum {


    x8664Generate("x86架构64位操作系统","x8664Generate"),
    x8632Generate("x86架构32位操作系统","x8632Generate"),
    arm64Generate("arm架构64位操作系统","arm64Generate"),
    arm32Generate("arm架构32位操作系统","arm32Generate"),
    mips64Generate("mips架构64位操作系统","mips64Generate"),
    mips32Generate("mips架构32位操作系统","mips32Generate"),
    win32Generate("win架构32位操作系统","win32Generate");

    private final String index;
    private final String name;

    GenerateEnum(String index,String name){
        this.index=index;
        this.name=name;
    }
    /**
     * Exact, case-sensitive match on the description: getName("arm架构64位操作系统") returns
     * "arm64Generate", unknown text returns null, and null input throws NullPointerException.
     */
    public static String getName(String index) {
        for (GenerateEnum generateEnum : GenerateEnum.values()) {
            if (index.equals(generateEnum.getIndex())) {
                return generateEnum.name;
            }
        }
        return null;
    }
    public String getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

}
