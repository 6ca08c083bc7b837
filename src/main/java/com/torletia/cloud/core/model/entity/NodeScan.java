/*
 * Serializable holder for a named scan record with an ip, creation and last times, a lessUser
 * value and a node id. Each field is set and read unchanged through the setters, getters or the
 * seven-argument constructor.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;
import java.util.Date;

public class NodeScan implements Serializable {

    private static final long serialVersionUID = 420075821845094918L;

    private String id;

    private String name;

    /**
     * The ip is a plain string; nothing here checks its format.
     */
    private String ip;

    private Date createTime;

    /**
     * Both Date fields keep the caller's object, so changing that Date later changes this record.
     */
    private Date lastTime;

    private String lessUser;

    private String nodeId;

  public void setId(final String id) {
    this.id = id;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setIp(final String ip) {
    this.ip = ip;
  }

  public void setCreateTime(final Date createTime) {
    this.createTime = createTime;
  }

  public void setLastTime(final Date lastTime) {
    this.lastTime = lastTime;
  }

  public void setLessUser(final String lessUser) {
    this.lessUser = lessUser;
  }

  public void setNodeId(final String nodeId) {
    this.nodeId = nodeId;
  }

  public String getId() {
    return this.id;
  }

  public String getName() {
    return this.name;
  }

  public String getIp() {
    return this.ip;
  }

  public Date getCreateTime() {
    return this.createTime;
  }

  public Date getLastTime() {
    return this.lastTime;
  }

  public String getLessUser() {
    return this.lessUser;
  }

  public String getNodeId() {
    return this.nodeId;
  }

  public NodeScan() {
  }

  /**
   * createTime comes before lastTime and both are Dates, so swapping them compiles; name and ip
   * are likewise adjacent Strings.
   */
  public NodeScan(final String id, final String name, final String ip, final Date createTime, final Date lastTime, final String lessUser, final String nodeId) {
    this.id = id;
    this.name = name;
    this.ip = ip;
    this.createTime = createTime;
    this.lastTime = lastTime;
    this.lessUser = lessUser;
    this.nodeId = nodeId;
  }

  @Override
  public String toString() {
    // Dates print through Date.toString, in the JVM's default time zone.
    return "NodeScan(id=" + this.getId() + ", name=" + this.getName() + ", ip=" + this.getIp() + ", createTime=" + this.getCreateTime() + ", lastTime=" + this.getLastTime() + ", lessUser=" + this.getLessUser() + ", nodeId=" + this.getNodeId() + ")";
  }
}
