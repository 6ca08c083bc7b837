/*
 * Names categories of startup items, each with an int code and a display label; some labels are
 * Chinese and some are raw identifiers, and code 0 is the entry for all startup items.
 */
package com.torletia.cloud.core.model.enumerate;

public enum  StartUpEnum {

    everything(0,"所有启动项"),
    logon(1,"登录启动项"),
    explorer(2,"桌面插件"),
    internetExplorer(3,"IE浏览器插件"),
    scheduledTasks(4,"计划任务"),
    services(5, "系统服务"),
    drivers(6,"驱动程序"),
    codecs(7,"codecs"),
    bootExecute(8,"boot_execute"),
    imageHijacks(9,"image_hijacks"),
    appInit(10,"app_init"),
    knownDlls(11,"已注册动态链接库"),
    winlogon(12,"winlogon"),
    winsockProviders(13,"winsock_providers"),
    printMonitors(14,"print_monitors"),
    lsaProviders(15,"lsa_providers"),
    networkProviders(16,"network_providers"),
    wmi(17,"wmi"),
    office(18,"office");

    private  int index;
    private String name;

    StartUpEnum(int index,String name){
        this.index=index;
        this.name=name;
    }
    /**
     * Codes run from 0 to 18 in declaration order and match ordinal(). The scan compares
     * primitives, so getName(4) gives 计划任务 and any value outside 0 to 18 gives null.
     */
    public static String getName(int index) {
        for (StartUpEnum startUpEnum : StartUpEnum.values()) {
            if (startUpEnum.getIndex()==index) {
                return startUpEnum.name;
            }
        }
        return null;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Changes the code that getName matches for every caller and breaks the match between this
     * code and ordinal().
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
