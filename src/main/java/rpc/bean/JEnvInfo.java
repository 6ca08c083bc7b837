/*
 * Describes a host's hardware and OS environment for the API, built from a SystemInfoPb.EnvInfo
 * message or through setters. Every value except memory is copied unchanged. Memory is converted
 * into display text when the object is built, so the bean holds formatted text and not the raw
 * amount.
 */
package rpc.bean;

import com.torletia.cloud.common.util.Utils;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import rpc.SystemInfoPb;

/**
 * 描述：环境信息对象
 *
 */
@ApiModel("环境信息")
public class JEnvInfo {
    /**
     * 描述：操作系统
     */
    @ApiModelProperty("操作系统")
    private String os_name;
    /**
     * 描述：处理器
     */
    @ApiModelProperty("处理器")
    private String processor;
    /**
     * 描述：主板
     */
    @ApiModelProperty("主板")
    private String mainboard;
    /**
     * 描述：内存总大小
     */
    @ApiModelProperty("内存总大小")
    private String memory;
    /**
     * 描述：硬盘型号
     */
    @ApiModelProperty("硬盘型号")
    private String disk;
    /**
     * 描述：显卡型号
     */
    @ApiModelProperty("显卡型号")
    private String videocard;
    /**
     * 描述：内核版本
     */
    @ApiModelProperty("内核版本")
    private String kernel_ver;
    /**
     * 描述：计算机名
     */
    @ApiModelProperty("计算机名")
    private String pc_name;
    /**
     * 描述：远程端口
     */
    @ApiModelProperty("远程端口")
    private Integer remote_port;

    /**
     * Leaves all fields null; a later setMemory stores its argument as given, with no size
     * formatting.
     */
    public JEnvInfo() {

    }

    public JEnvInfo(SystemInfoPb.EnvInfo envInfo) {
        this.os_name = envInfo.getOsName();
        this.processor = envInfo.getProcessor();
        this.mainboard = envInfo.getMainboard();
        // The raw memory value goes through Long.valueOf and then Utils.getPrintSize, and only
        // that method's String result is kept, so the raw figure cannot be read back from this
        // object.
        this.memory = Utils.getPrintSize(Long.valueOf(envInfo.getMemory()));
        this.disk = envInfo.getDisk();
        this.videocard = envInfo.getVideocard();
        this.kernel_ver = envInfo.getKernelVer();
        this.pc_name = envInfo.getPcName();
        // remote_port takes the message's management port, so the JSON property name and the
        // message field name differ.
        this.remote_port = envInfo.getMgrPort();
    }

    /**
     * The getter names keep the underscores, so Jackson's accessor-based naming exposes properties
     * such as os_name and kernel_ver.
     */
    public String getOs_name() {
        return os_name;
    }

    public String getProcessor() {
        return processor;
    }

    public String getMainboard() {
        return mainboard;
    }

    public String getMemory() {
        return memory;
    }

    public String getDisk() {
        return disk;
    }

    public String getVideocard() {
        return videocard;
    }

    public String getKernel_ver() {
        return kernel_ver;
    }

    public String getPc_name() {
        return pc_name;
    }

    public Integer getRemote_port() {
        return remote_port;
    }


    public void setOs_name(final String os_name) {
        this.os_name = os_name;
    }

    public void setProcessor(final String processor) {
        this.processor = processor;
    }

    public void setMainboard(final String mainboard) {
        this.mainboard = mainboard;
    }

    /**
     * Expects text that is already formatted; unlike the message constructor, it applies no
     * conversion.
     */
    public void setMemory(final String memory) {
        this.memory = memory;
    }

    public void setDisk(final String disk) {
        this.disk = disk;
    }

    public void setVideocard(final String videocard) {
        this.videocard = videocard;
    }

    public void setKernel_ver(final String kernel_ver) {
        this.kernel_ver = kernel_ver;
    }

    public void setPc_name(final String pc_name) {
        this.pc_name = pc_name;
    }

    public void setRemote_port(final Integer remote_port) {
        this.remote_port = remote_port;
    }
}
