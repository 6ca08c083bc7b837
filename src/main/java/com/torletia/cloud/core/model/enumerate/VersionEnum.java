/*
 * Maps snake_case component keys for agents, update packages and IOC data to camelCase version
 * keys, for example win_agent to winAgentVersion.
 */
package com.torletia.cloud.core.model.enumerate;

public enum  VersionEnum {

    winAgent("win_agent","winAgentVersion"),
    linux64Agent("linux64_agent","linux64AgentVersion"),
    winUpdate("win_update","winUpdateVersion"),
    linux64Update("linux64_update","linux64UpdateVersion"),
    avUpdate("av_update","avUpdateVersion"),
    vulUpdate("vul_update","vulUpdateVersion"),
    weakpassword_update("weakpassword_update","weakpasswordUpdateVersion"),
    webshell_update("webshell_update","webshellUpdateVersion"),
    ioc("ioc","iocVersion");

    private final String index;
    private final String name;

    VersionEnum(String index,String name){
        this.index=index;
        this.name=name;
    }
    /**
     * Exact, case-sensitive match on the key: getName("vul_update") returns "vulUpdateVersion",
     * "vulUpdate" returns null, and a null key throws NullPointerException because equals is
     * called on it.
     */
    public static String getName(String index) {
        for (VersionEnum versionEnum : VersionEnum.values()) {
            if (index.equals(versionEnum.getIndex())) {
                return versionEnum.name;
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
