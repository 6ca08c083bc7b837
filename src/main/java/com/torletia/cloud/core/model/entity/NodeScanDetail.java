/*
 * Serializable per-host row with its own id and a nodeScanId string, plus network address, OS,
 * install flag, time, hostname and device type. The class only stores values given to its setters
 * or ten-argument constructor and returns them unchanged.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;
import java.util.Date;

public class NodeScanDetail implements Serializable {

    private static final long serialVersionUID = 732630293894396840L;

    private String id;

    private String nodeScanId;

    private String ip;

    /**
     * The MAC, like the ip, is a plain string with no format check.
     */
    private String mac;

    /**
     * Boxed Integer codes, so osType and installed may be null; no range is checked here.
     */
    private Integer osType;

    private String osName;

    private Integer installed;

    /**
     * The setter keeps the caller's Date object rather than a copy.
     */
    private Date time;

    private String hostname;

    private String deviceType;

  public void setId(final String id) {
    this.id = id;
  }

  public void setNodeScanId(final String nodeScanId) {
    this.nodeScanId = nodeScanId;
  }

  public void setIp(final String ip) {
    this.ip = ip;
  }

  public void setMac(final String mac) {
    this.mac = mac;
  }

  public void setOsType(final Integer osType) {
    this.osType = osType;
  }

  public void setOsName(final String osName) {
    this.osName = osName;
  }

  public void setInstalled(final Integer installed) {
    this.installed = installed;
  }

  public void setTime(final Date time) {
    this.time = time;
  }

  public void setHostname(final String hostname) {
    this.hostname = hostname;
  }

  public void setDeviceType(final String deviceType) {
    this.deviceType = deviceType;
  }

  public String getId() {
    return this.id;
  }

  public String getNodeScanId() {
    return this.nodeScanId;
  }

  public String getIp() {
    return this.ip;
  }

  public String getMac() {
    return this.mac;
  }

  public Integer getOsType() {
    return this.osType;
  }

  public String getOsName() {
    return this.osName;
  }

  public Integer getInstalled() {
    return this.installed;
  }

  public Date getTime() {
    return this.time;
  }

  public String getHostname() {
    return this.hostname;
  }

  public String getDeviceType() {
    return this.deviceType;
  }

  public NodeScanDetail() {
  }

  /**
   * Ten positional arguments with runs of same-typed values, such as ip and mac or hostname and
   * deviceType, so swapped arguments compile silently.
   */
  public NodeScanDetail(final String id, final String nodeScanId, final String ip, final String mac, final Integer osType, final String osName, final Integer installed, final Date time, final String hostname, final String deviceType) {
    this.id = id;
    this.nodeScanId = nodeScanId;
    this.ip = ip;
    this.mac = mac;
    this.osType = osType;
    this.osName = osName;
    this.installed = installed;
    this.time = time;
    this.hostname = hostname;
    this.deviceType = deviceType;
  }

  @Override
  public String toString() {
    // Each field prints in declaration order, nulls as "null", and time through Date.toString in
    // the JVM's default zone.
    return "NodeScanDetail(id=" + this.getId() + ", nodeScanId=" + this.getNodeScanId() + ", ip=" + this.getIp() + ", mac=" + this.getMac() + ", osType=" + this.getOsType() + ", osName=" + this.getOsName() + ", installed=" + this.getInstalled() + ", time=" + this.getTime() + ", hostname=" + this.getHostname() + ", deviceType=" + this.getDeviceType() + ")";
  }
}
