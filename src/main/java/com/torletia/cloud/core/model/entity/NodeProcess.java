/*
 * Serializable process record for a node. The three-argument constructor copies one RPC process
 * record field by field, cuts its command line to 4096 characters, gives the row a fresh GUID as
 * id and sets the node id. The no-argument and thirteen-argument constructors and the setters fill
 * the same fields directly, and total is set only through its setter or the full constructor.
 */
package com.torletia.cloud.core.model.entity;

import com.torletia.cloud.common.util.Utils;

import java.io.Serializable;

import rpc.bean.JProcessInfo;

public class NodeProcess implements Serializable {

    private static final long serialVersionUID = 274841369072247023L;

    private String id;

    /**
     * Not filled by the RPC constructor, so it stays null there until setTotal is called.
     */
    private Integer total;

    private String nodeId;

    private String name;

    private String path;

    private String commandLine;

    private String startTime;

    private String user;

    private Integer pid;

    private String pname;

    /**
     * Memory and CPU usage are kept as the strings the RPC record gives, with no parsing into
     * numbers.
     */
    private String memUsed;

    private String cpuUsed;

    private Integer processExist;

  /**
   * jProcessInfo and its command line must be non-null, since the command line's length is read
   * directly and a null throws NullPointerException.
   */
  public NodeProcess(String nodeId, String time, JProcessInfo jProcessInfo) {
    this.name = jProcessInfo.getName();
    this.path = jProcessInfo.getPath();
    // long command lines are cut to 4096 characters
    if(jProcessInfo.getCommand_line().length() > 4096){
      // For a 5000-character command line this keeps characters 0 to 4095; one of exactly 4096
      // fails the greater-than test and is stored whole. Lengths count UTF-16 code units, so a cut
      // may split a surrogate pair.
      this.commandLine = jProcessInfo.getCommand_line().substring(0, 4096);
    }else{
      this.commandLine = jProcessInfo.getCommand_line();
    }
    this.startTime = jProcessInfo.getStart_time();
    this.user = jProcessInfo.getUser();
    this.pid = jProcessInfo.getPid();
    this.pname = jProcessInfo.getPname();
    this.memUsed = jProcessInfo.getMem_used();
    this.cpuUsed = jProcessInfo.getCpu_used();
    this.processExist = jProcessInfo.getProcess_exist();
    // A new GUID is made on every call, so building twice from the same record gives two rows with
    // different ids.
    this.id = Utils.getGUID();
    this.nodeId = nodeId;
  }

  public void setId(final String id) {
    this.id = id;
  }

  public void setTotal(final Integer total) {
    this.total = total;
  }

  public void setNodeId(final String nodeId) {
    this.nodeId = nodeId;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setPath(final String path) {
    this.path = path;
  }

  public void setCommandLine(final String commandLine) {
    this.commandLine = commandLine;
  }

  public void setStartTime(final String startTime) {
    this.startTime = startTime;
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

  public void setMemUsed(final String memUsed) {
    this.memUsed = memUsed;
  }

  public void setCpuUsed(final String cpuUsed) {
    this.cpuUsed = cpuUsed;
  }

  public void setProcessExist(final Integer processExist) {
    this.processExist = processExist;
  }

  public String getId() {
    return this.id;
  }

  public Integer getTotal() {
    return this.total;
  }

  public String getNodeId() {
    return this.nodeId;
  }

  public String getName() {
    return this.name;
  }

  public String getPath() {
    return this.path;
  }

  public String getCommandLine() {
    return this.commandLine;
  }

  public String getStartTime() {
    return this.startTime;
  }

  public String getUser() {
    return this.user;
  }

  public Integer getPid() {
    return this.pid;
  }

  public String getPname() {
    return this.pname;
  }

  public String getMemUsed() {
    return this.memUsed;
  }

  public String getCpuUsed() {
    return this.cpuUsed;
  }

  public Integer getProcessExist() {
    return this.processExist;
  }

  public NodeProcess() {
  }

  /**
   * All thirteen values are positional and many share the String type, so swapped arguments
   * compile silently; this path does no truncation of commandLine.
   */
  public NodeProcess(final String id, final Integer total, final String nodeId, final String name, final String path, final String commandLine, final String startTime, final String user, final Integer pid, final String pname, final String memUsed, final String cpuUsed, final Integer processExist) {
    this.id = id;
    this.total = total;
    this.nodeId = nodeId;
    this.name = name;
    this.path = path;
    this.commandLine = commandLine;
    this.startTime = startTime;
    this.user = user;
    this.pid = pid;
    this.pname = pname;
    this.memUsed = memUsed;
    this.cpuUsed = cpuUsed;
    this.processExist = processExist;
  }

  @Override
  public String toString() {
    return "NodeProcess(id=" + this.getId() + ", total=" + this.getTotal() + ", nodeId=" + this.getNodeId() + ", name=" + this.getName() + ", path=" + this.getPath() + ", commandLine=" + this.getCommandLine() + ", startTime=" + this.getStartTime() + ", user=" + this.getUser() + ", pid=" + this.getPid() + ", pname=" + this.getPname() + ", memUsed=" + this.getMemUsed() + ", cpuUsed=" + this.getCpuUsed() + ", processExist=" + this.getProcessExist() + ")";
  }
}
