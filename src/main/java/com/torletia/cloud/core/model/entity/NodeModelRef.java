/*
 * Plain serializable holder for five strings: a row id, a node id, a model id, a lessUser value
 * and an end time. They are set through the setters or the five-argument constructor and read back
 * unchanged through the getters.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

public class NodeModelRef implements Serializable {

    /**
     * Fixed serial version, so instances written with Java serialization stay readable while the
     * field set is unchanged.
     */
    private static final long serialVersionUID = 825390787255679702L;

    private String id;

    private String nodeId;

    private String modelId;

    private String lessUser;

    /**
     * Kept as a string; nothing here parses or checks its format.
     */
    private String endTime;

  public void setId(final String id) {
    this.id = id;
  }

  public void setNodeId(final String nodeId) {
    this.nodeId = nodeId;
  }

  public void setModelId(final String modelId) {
    this.modelId = modelId;
  }

  public void setLessUser(final String lessUser) {
    this.lessUser = lessUser;
  }

  public void setEndTime(final String endTime) {
    this.endTime = endTime;
  }

  public String getId() {
    return this.id;
  }

  public String getNodeId() {
    return this.nodeId;
  }

  public String getModelId() {
    return this.modelId;
  }

  public String getLessUser() {
    return this.lessUser;
  }

  public String getEndTime() {
    return this.endTime;
  }

  public NodeModelRef() {
  }

  public NodeModelRef(final String id, final String nodeId, final String modelId, final String lessUser, final String endTime) {
    this.id = id;
    this.nodeId = nodeId;
    this.modelId = modelId;
    this.lessUser = lessUser;
    this.endTime = endTime;
  }

  @Override
  public String toString() {
    // Every field is printed in its string form, so an unset field shows as "null".
    return "NodeModelRef(id=" + this.getId() + ", nodeId=" + this.getNodeId() + ", modelId=" + this.getModelId() + ", lessUser=" + this.getLessUser() + ", endTime=" + this.getEndTime() + ")";
  }
}
