/*
 * Describes one installed software entry for API output, built from a SystemInfoPb.SoftwareInfo
 * message, from a stored NodeSoftware entity, or empty for the setters. Both converting
 * constructors copy the same four values without change, so results from either source line up
 * field for field.
 */
package rpc.bean;

import com.torletia.cloud.core.model.entity.NodeSoftware;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import rpc.SystemInfoPb;

/**
 * 软件信息
 */
@ApiModel("软件信息")
public class JSoftwareInfo {
    public JSoftwareInfo() {
    }

    public JSoftwareInfo(SystemInfoPb.SoftwareInfo softwareInfo) {
        this.name = softwareInfo.getName();
        this.publisher = softwareInfo.getPublisher();
        this.version = softwareInfo.getVersion();
        this.install_path = softwareInfo.getInstallPath();
    }

    /**
     * Mirrors the message constructor exactly; a field added to one source has to be added to both
     * constructors to keep the two paths consistent.
     */
    public JSoftwareInfo(NodeSoftware nodeSoftware) {
        this.name = nodeSoftware.getName();
        this.publisher = nodeSoftware.getPublisher();
        this.version = nodeSoftware.getVersion();
        this.install_path = nodeSoftware.getInstallPath();
    }

    @ApiModelProperty("软件名")
    private String name;

    @ApiModelProperty("厂商")
    private String publisher;

    @ApiModelProperty("版本")
    private String version;

    /**
     * install_path is copied as given and never checked or normalised.
     */
    @ApiModelProperty("安装目录")
    private String install_path;

    public String getName() {
        return name;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getVersion() {
        return version;
    }

    public String getInstall_path() {
        return install_path;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPublisher(final String publisher) {
        this.publisher = publisher;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public void setInstall_path(final String install_path) {
        this.install_path = install_path;
    }
}
