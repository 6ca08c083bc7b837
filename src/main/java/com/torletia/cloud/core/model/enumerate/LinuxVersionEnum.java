/*
 * Maps the same architecture description strings that GenerateEnum uses to Linux download keys,
 * covering only x86, arm and mips, so the 32-bit Windows description finds no entry here.
 */
package com.torletia.cloud.core.model.enumerate;

public enum LinuxVersionEnum {

    x8664Generate("x86架构64位操作系统","x8664DownloadLinux"),
    x8632Generate("x86架构32位操作系统","x8632DownloadLinux"),
    arm64Generate("arm架构64位操作系统","arm64DownloadLinux"),
    arm32Generate("arm架构32位操作系统","arm32DownloadLinux"),
    mips64Generate("mips架构64位操作系统","mips64DownloadLinux"),
    mips32Generate("mips架构32位操作系统","mips32DownloadLinux");


    private final String index;
    private final String name;

    LinuxVersionEnum(String index,String name){
        this.index=index;
        this.name=name;
    }
    /**
     * Exact match on the description: "mips架构32位操作系统" gives "mips32DownloadLinux", unmatched text
     * gives null, and null input throws NullPointerException.
     */
    public static String getName(String index) {
        for (LinuxVersionEnum linuxVersionEnum : LinuxVersionEnum.values()) {
            if (index.equals(linuxVersionEnum.getIndex())) {
                return linuxVersionEnum.name;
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
