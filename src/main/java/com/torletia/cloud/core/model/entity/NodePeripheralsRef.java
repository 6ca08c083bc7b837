/*
 * Serializable holder pairing a node id with a peripherals id, plus a timestamp and an integer
 * acl. Values go in through the setters or the five-argument constructor and come out unchanged
 * through the getters.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;
import java.util.Date;

public class NodePeripheralsRef implements Serializable {

    private static final long serialVersionUID = -90924554762669452L;

    private String id;

    private String nodeId;

    private String peripheralsId;

    /**
     * The setter and constructor keep the caller's Date object itself, so later changes to that
     * Date show through getTs.
     */
    private Date ts;

    /**
     * Boxed Integer, so null stands for an unset value, and unboxing a null here throws
     * NullPointerException.
     */
    private Integer acl;

  public void setId(final String id) {
    this.id = id;
  }

  public void setNodeId(final String nodeId) {
    this.nodeId = nodeId;
  }

  public void setPeripheralsId(final String peripheralsId) {
    this.peripheralsId = peripheralsId;
  }

  public void setTs(final Date ts) {
    this.ts = ts;
  }

  public void setAcl(final Integer acl) {
    this.acl = acl;
  }

  public String getId() {
    return this.id;
  }

  public String getNodeId() {
    return this.nodeId;
  }

  public String getPeripheralsId() {
    return this.peripheralsId;
  }

  public Date getTs() {
    return this.ts;
  }

  public Integer getAcl() {
    return this.acl;
  }

  public NodePeripheralsRef() {
  }

  public NodePeripheralsRef(final String id, final String nodeId, final String peripheralsId, final Date ts, final Integer acl) {
    this.id = id;
    this.nodeId = nodeId;
    this.peripheralsId = peripheralsId;
    this.ts = ts;
    this.acl = acl;
  }

  @Override
  public String toString() {
    return "NodePeripheralsRef(id=" + this.getId() + ", nodeId=" + this.getNodeId() + ", peripheralsId=" + this.getPeripheralsId() + ", ts=" + this.getTs() + ", acl=" + this.getAcl() + ")";
  }
}
