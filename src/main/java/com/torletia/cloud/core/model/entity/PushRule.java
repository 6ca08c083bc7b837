/*
 * Pairs a node id with an opaque byte array and a timestamp under its own id. The bytes are kept
 * exactly as given and are only turned into text by toString.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

public class PushRule implements Serializable
{

    private static final long serialVersionUID = -22780913329798191L;

    /**
     * 唯一标识
     */
    private String id;

    /**
     * 节点ID
     */
    private String nodeId;

    /**
     * 序列化对象
     */
    private byte[] obj;

    /**
     * 时间戳
     */
    private Date ts;

    public void setId(final String id)
    {
        this.id = id;
    }

    public void setNodeId(final String nodeId)
    {
        this.nodeId = nodeId;
    }

    /**
     * Stores the caller's array itself, not a copy, so changing its bytes afterwards also changes
     * what getObj returns; setTs likewise keeps the given Date object.
     */
    public void setObj(final byte[] obj)
    {
        this.obj = obj;
    }

    public void setTs(final Date ts)
    {
        this.ts = ts;
    }

    public String getId()
    {
        return this.id;
    }

    public String getNodeId()
    {
        return this.nodeId;
    }

    public byte[] getObj()
    {
        return this.obj;
    }

    public Date getTs()
    {
        return this.ts;
    }

    public PushRule()
    {}

    public PushRule(final String id, final String nodeId, final byte[] obj, final Date ts)
    {
        this.id = id;
        this.nodeId = nodeId;
        this.obj = obj;
        this.ts = ts;
    }

    @Override
    public String toString()
    {
        // Arrays.toString prints every byte as a signed decimal, so a large obj yields a very long
        // string; a null array prints as null.
        return "PushRule(id=" + this.getId() + ", nodeId=" + this.getNodeId() + ", obj=" + Arrays.toString(this.getObj()) + ", ts="
                + this.getTs() + ")";
    }
}
