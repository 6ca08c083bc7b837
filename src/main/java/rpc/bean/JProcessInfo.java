/*
 * Represents one process for API output. It is built from a SystemInfoPb.ProcessInfo message, from
 * a stored NodeProcess entity, or empty for the setters. Both converting constructors fill the
 * same ten fields; they differ only in memory usage, which the message path passes through
 * Utils.getPrintSize and the entity path copies unchanged.
 */
package rpc.bean;

import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.model.entity.NodeProcess;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import rpc.SystemInfoPb;

/**
 * 进行信息详情
 */
@ApiModel("进行信息详情")
public class JProcessInfo {
    public JProcessInfo() {
    }

    public JProcessInfo(SystemInfoPb.ProcessInfo processInfo) {
        this.name = processInfo.getName();
        this.path = processInfo.getPath();
        this.command_line = processInfo.getCommandLine();
        this.start_time = processInfo.getStartTime();
        this.user = processInfo.getUser();
        this.pid = processInfo.getPid();
        this.pname = processInfo.getPname();
        // Utils.getPrintSize turns the message's memory usage into a String; the field is a
        // String, so the numeric input is not kept on this path.
        this.mem_used = Utils.getPrintSize(processInfo.getMemUsed());
        // CPU usage is copied as the message supplies it, with no formatting, unlike memory.
        this.cpu_used = processInfo.getCpuUsed();
        this.process_exist = processInfo.getProcessExist();
    }

    /**
     * Builds the same view from a stored NodeProcess. Here mem_used is taken as-is, so whatever
     * string the entity holds is exposed directly, without the getPrintSize step used on the
     * message path.
     */
    public JProcessInfo(NodeProcess nodeProcess) {
        this.name = nodeProcess.getName();
        this.path = nodeProcess.getPath();
        this.command_line = nodeProcess.getCommandLine();
        this.start_time = nodeProcess.getStartTime();
        this.user = nodeProcess.getUser();
        this.pid = nodeProcess.getPid();
        this.pname = nodeProcess.getPname();
        this.mem_used = nodeProcess.getMemUsed();
        this.cpu_used = nodeProcess.getCpuUsed();
        this.process_exist = nodeProcess.getProcessExist();
    }

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("路径")
    private String path;

    @ApiModelProperty("命令行")
    private String command_line;

    @ApiModelProperty("启动时间")
    private String start_time;

    @ApiModelProperty("启动账户")
    private String user;

    /**
     * pid is a boxed Integer, so on an object built with the no-argument constructor getPid
     * returns null until setPid is called.
     */
    @ApiModelProperty("pid")
    private Integer pid;

    @ApiModelProperty("父进程名称")
    private String pname;

    @ApiModelProperty("内存占用-2.0.9")
    private String mem_used;

    @ApiModelProperty("CPU使用率-2.0.9")
    private String cpu_used;

    /**
     * process_exist is an Integer flag copied from either source without checking its value.
     */
    @ApiModelProperty("是否存在")
    private Integer process_exist;

    public void setName(final String name) {
        this.name = name;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public void setCommand_line(final String command_line) {
        this.command_line = command_line;
    }

    public void setStart_time(final String start_time) {
        this.start_time = start_time;
    }

    public void setUser(final String user) {
        this.user = user;
    }

    public void setPid(final Integer pid) {
        this.pid = pid;
    }

    public void setPname(final String pname) {
        this.pname = pname;
    }

    public void setMem_used(final String mem_used) {
        this.mem_used = mem_used;
    }

    public void setCpu_used(final String cpu_used) {
        this.cpu_used = cpu_used;
    }

    public void setProcess_exist(final Integer process_exist) {
        this.process_exist = process_exist;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getCommand_line() {
        return command_line;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getUser() {
        return user;
    }

    public Integer getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public String getMem_used() {
        return mem_used;
    }

    public String getCpu_used() {
        return cpu_used;
    }

    public Integer getProcess_exist() {
        return process_exist;
    }

}
