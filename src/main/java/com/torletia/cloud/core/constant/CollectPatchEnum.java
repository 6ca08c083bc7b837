/*
 * Maps patch-collection options to command-line flags: each constant pairs a flag such as
 * "--with-win7" with a display name. getCmd(String) turns a display name into its flag, but only
 * for the risk and bitness options. getDefaultOS tells whether a display name is one of three
 * Windows versions treated as defaults.
 */
package com.torletia.cloud.core.constant;

/**
 * 获取补丁信息接口 采集命令
 */
public enum CollectPatchEnum {

    /**
     * 对应中文名 采集命令
     */
    HIGH("--with-hrisk", "HIGH"),
    OPTIONAL("--with-lrisk", "OPTIONAL"),
    BIT32("--with-32", "仅32位"),
    BIT64("--with-64", "仅64位"),
    BIT32AND64("--with-3264", "32位和64位"),
    WINDOWSXP("--with-winxp", "Windows XP"),
    WINDOWS7("--with-win7", "Windows 7"),
    WINDOWS8("--with-win8", "Windows 8"),
    WINDOWS10("--with-win10", "Windows 10"),
    WINDOWSSERVER2K3("--with-win2k3", "Windows Server 2003"),
    WINDOWSSERVER2K8("--with-win2k8", "Windows Server 2008"),
    WINDOWSSERVER2K12("--with-win2k12", "Windows Server 2012"),
    WINDOWSSERVER2K16("--with-win2k16", "Windows Server 2016"),
    WINDOWSSERVER2019("--with-win2k19","Windows Server 2019");


    /**
     * The constructor takes (cmd, name), the reverse of the order the fields are declared in.
     */
    private final String name;
    private final String cmd;

    CollectPatchEnum(String cmd, String name) {
        this.cmd = cmd;
        this.name = name;
    }

    public String getName() {
        return name;
    }


    public String getCmd() {
        return cmd;
    }


    /**
     * Only HIGH, OPTIONAL, BIT32, BIT64 and BIT32AND64 are checked, so any OS name, unknown name
     * or null gives null. Example: "仅64位" matches BIT64 and returns "--with-64".
     */
    public static String getCmd(String name) {
        if (HIGH.getName().equals(name))
            return HIGH.getCmd();
        if (OPTIONAL.getName().equals(name))
            return OPTIONAL.getCmd();
        if (BIT32.getName().equals(name))
            return BIT32.getCmd();
        if (BIT64.getName().equals(name))
            return BIT64.getCmd();
        if (BIT32AND64.getName().equals(name))
            return BIT32AND64.getCmd();
        return null;
    }




    /**
     * True only for exactly "Windows 7", "Windows Server 2012" or "Windows Server 2008"; the match
     * is case-sensitive, and a null os throws NullPointerException.
     */
    public static boolean getDefaultOS(String os){
        if( os.equals(CollectPatchEnum.WINDOWS7.getName()) ||
                os.equals(CollectPatchEnum.WINDOWSSERVER2K12.getName()) ||
                os.equals(CollectPatchEnum.WINDOWSSERVER2K8.getName())) {
            return true;
        }else{
            return false;
        }
    }



}
