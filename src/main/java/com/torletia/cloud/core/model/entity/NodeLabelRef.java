/*
 * Joins one node to one label through the String ids nodeId and labelId, plus its own id, as a
 * serializable bean.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

public class NodeLabelRef implements Serializable {
    /**
     * Fixed serialization version id; changing it breaks deserialization of instances serialized
     * under the old id.
     */
    private static final long serialVersionUID = -46291225805045999L;

    private java.lang.String id;
    private java.lang.String nodeId;
    private java.lang.String labelId;

    public void setId(final java.lang.String id) {
        this.id = id;
    }

    public void setNodeId(final java.lang.String nodeId) {
        this.nodeId = nodeId;
    }

    public void setLabelId(final java.lang.String labelId) {
        this.labelId = labelId;
    }

    public java.lang.String getId() {
        return this.id;
    }

    public java.lang.String getNodeId() {
        return this.nodeId;
    }

    public java.lang.String getLabelId() {
        return this.labelId;
    }

    public NodeLabelRef() {
    }

    /**
     * The arguments are positional Strings, so swapping nodeId and labelId compiles and stores a
     * reversed link.
     */
    public NodeLabelRef(final java.lang.String id, final java.lang.String nodeId, final java.lang.String labelId) {
        this.id = id;
        this.nodeId = nodeId;
        this.labelId = labelId;
    }

    public java.lang.String toString() {
        return "NodeLabelRef(id=" + this.getId() + ", nodeId=" + this.getNodeId() + ", labelId=" + this.getLabelId() + ")";
    }
}
