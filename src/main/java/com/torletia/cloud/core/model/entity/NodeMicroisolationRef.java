/*
 * Joins one node to one microisolation entry by String ids, plus lessUser, as a serializable bean.
 * Callers build it through setters after the empty constructor or through the four-argument
 * constructor.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

public class NodeMicroisolationRef implements Serializable {
    /**
     * Fixed serialization version id; changing it makes instances serialized under the old id fail
     * to deserialize.
     */
    private static final long serialVersionUID = 347357447282666831L;

    private java.lang.String id;
    private java.lang.String nodeId;
    private java.lang.String microisolationId;
    /**
     * Has the same name as the lessUser fields of NetFilterMode, Node and NodeGroup, and is stored
     * without checks.
     */
    private java.lang.String lessUser;

    public void setId(final java.lang.String id) {
        this.id = id;
    }

    public void setNodeId(final java.lang.String nodeId) {
        this.nodeId = nodeId;
    }

    public void setMicroisolationId(final java.lang.String microisolationId) {
        this.microisolationId = microisolationId;
    }

    public void setLessUser(final java.lang.String lessUser) {
        this.lessUser = lessUser;
    }

    public java.lang.String getId() {
        return this.id;
    }

    public java.lang.String getNodeId() {
        return this.nodeId;
    }

    public java.lang.String getMicroisolationId() {
        return this.microisolationId;
    }

    public java.lang.String getLessUser() {
        return this.lessUser;
    }

    public NodeMicroisolationRef() {
    }

    /**
     * The arguments are positional Strings in field order, so swapping nodeId and microisolationId
     * compiles but stores a reversed link.
     */
    public NodeMicroisolationRef(final java.lang.String id, final java.lang.String nodeId, final java.lang.String microisolationId, final java.lang.String lessUser) {
        this.id = id;
        this.nodeId = nodeId;
        this.microisolationId = microisolationId;
        this.lessUser = lessUser;
    }

    /**
     * Prints all four fields through the getters, and null values show as "null".
     */
    public java.lang.String toString() {
        return "NodeMicroisolationRef(id=" + this.getId() + ", nodeId=" + this.getNodeId() + ", microisolationId=" + this.getMicroisolationId() + ", lessUser=" + this.getLessUser() + ")";
    }
}
