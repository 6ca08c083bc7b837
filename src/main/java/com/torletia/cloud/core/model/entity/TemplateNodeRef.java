/*
 * Binds one template id to one node id under its own id and records when the binding was made. The
 * three ids are unchecked strings, and bindTime is a mutable Date held by reference, so altering
 * the Date object passed in or returned changes the stored time. Nothing prevents duplicate
 * template and node pairs.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;
import java.util.Date;

public class TemplateNodeRef implements Serializable
{

    private static final long serialVersionUID = -85620486630598222L;

    /**
     * 唯一标识
     */
    private String id;

    /**
     * 策略模板主键
     */
    private String templateId;

    /**
     * 客户端节点主键
     */
    private String nodeId;

    /**
     * 策略模板绑定时间
     */
    private Date bindTime;

    public void setId(final String id)
    {
        this.id = id;
    }

    public void setTemplateId(final String templateId)
    {
        this.templateId = templateId;
    }

    public void setNodeId(final String nodeId)
    {
        this.nodeId = nodeId;
    }

    public void setBindTime(final Date bindTime)
    {
        this.bindTime = bindTime;
    }

    public String getId()
    {
        return this.id;
    }

    public String getTemplateId()
    {
        return this.templateId;
    }

    public String getNodeId()
    {
        return this.nodeId;
    }

    public Date getBindTime()
    {
        return this.bindTime;
    }

    public TemplateNodeRef()
    {}

    /**
     * Order is id, templateId, nodeId, bindTime; swapping the two id strings compiles and reverses
     * the link.
     */
    public TemplateNodeRef(final String id, final String templateId, final String nodeId, final Date bindTime)
    {
        this.id = id;
        this.templateId = templateId;
        this.nodeId = nodeId;
        this.bindTime = bindTime;
    }

    @Override
    public String toString()
    {
        return "TemplateNodeRef(id=" + this.getId() + ", templateId=" + this.getTemplateId() + ", nodeId=" + this.getNodeId() + ", bindTime=" + this.getBindTime() + ")";
    }
}
