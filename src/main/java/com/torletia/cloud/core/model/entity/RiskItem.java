/*
 * Records one risk finding for a node: its own id, a free-text description, a numeric type and the
 * node id. The type is a nullable Integer with no range checked here. The four values pass through
 * the constructor or setters unchanged, and equality is by identity.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

public class RiskItem implements Serializable
{

	private static final long serialVersionUID = -39155048153492682L;
	
    /**
     * 唯一标识
     */
    private String id;

    /**
     * 描述
     */
    private String desc;

    /**
     * 类型
     */
    private Integer type;

    /**
     * 节点ID
     */
    private String nodeId;


    public void setId(final String id)
    {
        this.id = id;
    }


    public void setDesc(final String desc)
    {
        this.desc = desc;
    }


    public void setType(final Integer type)
    {
        this.type = type;
    }


    public void setNodeId(final String nodeId)
    {
        this.nodeId = nodeId;
    }


    public String getId()
    {
        return this.id;
    }


    public String getDesc()
    {
        return this.desc;
    }


    public Integer getType()
    {
        return this.type;
    }


    public String getNodeId()
    {
        return this.nodeId;
    }


    public RiskItem()
    {}


    /**
     * Arguments go id, desc, type, nodeId. Three of them are strings, so swapping those is not
     * caught by the compiler.
     */
    public RiskItem(final String id, final String desc, final Integer type, final String nodeId)
    {
        this.id = id;
        this.desc = desc;
        this.type = type;
        this.nodeId = nodeId;
    }


    @Override
    public String toString()
    {
        return "RiskItem(id=" + this.getId() + ", desc=" + this.getDesc() + ", type=" + this.getType() + ", nodeId=" + this.getNodeId()
                + ")";
    }
}
