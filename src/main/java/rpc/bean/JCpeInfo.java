/*
 * Carries one CPE entry's name and version together with an OS version, either copied from a
 * CpePb.CpeInfo message or given directly as three strings.
 */
package rpc.bean;

import rpc.CpePb;

public class JCpeInfo {
    private String name;
    private String version_num;
    private String os_version;

    public JCpeInfo() {}

    /**
     * Only name and version come from the message; os_version is whatever the caller passes, null
     * included, and is not read from cpeInfo.
     */
    public JCpeInfo(CpePb.CpeInfo cpeInfo, String os_version) {
        this.name = cpeInfo.getName();
        this.version_num = cpeInfo.getVersionNum();
        this.os_version = os_version;
    }

    public JCpeInfo(String name, String version_num, String os_version) {
        this.name = name;
        this.version_num = version_num;
        this.os_version = os_version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion_num() {
        return version_num;
    }

    public void setVersion_num(String version_num) {
        this.version_num = version_num;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }
}
