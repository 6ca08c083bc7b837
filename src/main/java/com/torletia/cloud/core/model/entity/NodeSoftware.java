/*
 * Serializable record of one installed software entry for a node. The three-argument constructor
 * copies name, publisher, version and install path from an RPC software record, assigns a fresh
 * GUID as id and sets the node id and time. The other constructors and the setters fill the fields
 * directly.
 */
package com.torletia.cloud.core.model.entity;

import com.torletia.cloud.common.util.Utils;

import java.io.Serializable;

import rpc.bean.JSoftwareInfo;

public class NodeSoftware implements Serializable {

    private static final long serialVersionUID = 285681259093875541L;

    private String id;

    /**
     * Not taken from softwareInfo; only the constructor arguments or the setters fill nodeId and
     * time.
     */
    private String nodeId;

    private String time;

    private String name;

    private String publisher;

    /**
     * Version is kept as a string, so comparing versions needs parsing by the caller.
     */
    private String version;

    private String installPath;

  /**
   * Builds a row from an RPC software record, with a fresh GUID as id. softwareInfo must be
   * non-null. The time argument is stored as the row's time.
   */
  public NodeSoftware(String nodeId, String time, JSoftwareInfo softwareInfo) {
    // The strings are copied as the RPC record returns them, with no length cut, unlike the
    // command line in the process record.
    this.name = softwareInfo.getName();
    this.publisher = softwareInfo.getPublisher();
    this.version = softwareInfo.getVersion();
    this.installPath = softwareInfo.getInstall_path();
    // Each call makes a new GUID, so building two objects from the same record gives two different
    // ids.
    this.id = Utils.getGUID();
    this.nodeId = nodeId;
    this.time = time;
  }

  public void setId(final String id) {
    this.id = id;
  }

  public void setNodeId(final String nodeId) {
    this.nodeId = nodeId;
  }

  public void setTime(final String time) {
    this.time = time;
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

  public void setInstallPath(final String installPath) {
    this.installPath = installPath;
  }

  public String getId() {
    return this.id;
  }

  public String getNodeId() {
    return this.nodeId;
  }

  public String getTime() {
    return this.time;
  }

  public String getName() {
    return this.name;
  }

  public String getPublisher() {
    return this.publisher;
  }

  public String getVersion() {
    return this.version;
  }

  public String getInstallPath() {
    return this.installPath;
  }

  public NodeSoftware() {
  }

  /**
   * The full constructor sets every field, time included, directly.
   */
  public NodeSoftware(final String id, final String nodeId, final String time, final String name, final String publisher, final String version, final String installPath) {
    this.id = id;
    this.nodeId = nodeId;
    this.time = time;
    this.name = name;
    this.publisher = publisher;
    this.version = version;
    this.installPath = installPath;
  }

  @Override
  public String toString() {
    // Every field prints in declaration order, with unset ones shown as "null".
    return "NodeSoftware(id=" + this.getId() + ", nodeId=" + this.getNodeId() + ", time=" + this.getTime() + ", name=" + this.getName() + ", publisher=" + this.getPublisher() + ", version=" + this.getVersion() + ", installPath=" + this.getInstallPath() + ")";
  }
}
