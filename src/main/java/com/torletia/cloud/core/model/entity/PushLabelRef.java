/*
 * Links one node id to one label id under its own id, all three held as unchecked strings. Nothing
 * here prevents the same node and label pair from appearing in several instances, and equality is
 * by identity.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

public class PushLabelRef implements Serializable
{

    private static final long serialVersionUID = -44716237814534613L;

    /**
     * 唯一标识
     */
    private String id;

    /**
     * 节点ID
     */
    private String pushId;

    /**
     * 节点标签ID
     */
    private String labelId;

    public void setId(final String id)
    {
        this.id = id;
    }

    public void setPushId(final String pushId)
    {
        this.pushId = pushId;
    }

    public void setLabelId(final String labelId)
    {
        this.labelId = labelId;
    }

    public String getId()
    {
        return this.id;
    }

    public String getPushId()
    {
        return this.pushId;
    }

    public String getLabelId()
    {
        return this.labelId;
    }

    public PushLabelRef()
    {}

    /**
     * Order is id, then pushId, then labelId; all are strings, so a swap is not caught at compile
     * time.
     */
    public PushLabelRef(final String id, final String pushId, final String labelId)
    {
        this.id = id;
        this.pushId = pushId;
        this.labelId = labelId;
    }

    @Override
    public String toString()
    {
        return "PushLabelRef(id=" + this.getId() + ", pushId=" + this.getPushId() + ", labelId=" + this.getLabelId() + ")";
    }
}
