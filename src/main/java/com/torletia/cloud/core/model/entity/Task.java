/*
 * Describes one scheduled task: name, type, target node, a schedule kind with separate day and
 * time strings, a description, lessUser, and two Long timestamps for creation and last run. Every
 * scheduling value is held as raw text, so deciding when the task runs is left to whatever reads
 * timeType, timeDay and timeTime; this class neither parses nor validates them. createTime and
 * lastScanTime are boxed Longs and can be null, so unboxing either into a long without a check
 * throws NullPointerException. Equality is by identity.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

public class Task implements Serializable
{

    /**
     * Pins the serialization version; tasks serialized under another value stop deserializing if
     * it changes.
     */
    private static final long serialVersionUID = -57195370523179356L;
    
    /**
     * 唯一标识
     */
    private String id;

    /**
     * 名称
     */
    private String name;

    /**
     * 类型
     */
    private String type;

    /**
     * 节点
     */
    private String node;

    /**
     * 执行时间类型
     */
    private String timeType;

    /**
     * 时间(日期)
     */
    private String timeDay;

    /**
     * 时间(时间)
     */
    private String timeTime;

    /**
     * 描述
     */
    private String desc1;

    /**
     * 所属用户
     */
    private String lessUser;

    /**
     * 创建时间
     */
    private Long createTime;

    /**
     * 最后一次执行时间
     */
    private Long lastScanTime;


    public void setId(final String id)
    {
        this.id = id;
    }


    public void setName(final String name)
    {
        this.name = name;
    }


    public void setType(final String type)
    {
        this.type = type;
    }


    public void setNode(final String node)
    {
        this.node = node;
    }


    public void setTimeType(final String timeType)
    {
        this.timeType = timeType;
    }


    public void setTimeDay(final String timeDay)
    {
        this.timeDay = timeDay;
    }


    public void setTimeTime(final String timeTime)
    {
        this.timeTime = timeTime;
    }


    public void setDesc1(final String desc1)
    {
        this.desc1 = desc1;
    }


    public void setLessUser(final String lessUser)
    {
        this.lessUser = lessUser;
    }


    public void setCreateTime(final Long createTime)
    {
        this.createTime = createTime;
    }


    /**
     * Only this setter and the constructor change lastScanTime; no method here updates it on its
     * own.
     */
    public void setLastScanTime(final Long lastScanTime)
    {
        this.lastScanTime = lastScanTime;
    }


    public String getId()
    {
        return this.id;
    }


    public String getName()
    {
        return this.name;
    }


    public String getType()
    {
        return this.type;
    }


    public String getNode()
    {
        return this.node;
    }


    public String getTimeType()
    {
        return this.timeType;
    }


    public String getTimeDay()
    {
        return this.timeDay;
    }


    public String getTimeTime()
    {
        return this.timeTime;
    }


    public String getDesc1()
    {
        return this.desc1;
    }


    public String getLessUser()
    {
        return this.lessUser;
    }


    public Long getCreateTime()
    {
        return this.createTime;
    }


    public Long getLastScanTime()
    {
        return this.lastScanTime;
    }


    public Task()
    {}


    /**
     * Takes eleven positional parameters, nine strings followed by two Longs. Any two strings
     * placed in the wrong slot, such as timeDay and timeTime, compile and are stored silently, so
     * keep callers aligned with this order.
     */
    public Task(final String id, final String name, final String type, final String node, final String timeType, final String timeDay,
            final String timeTime, final String desc1, final String lessUser, final Long createTime, final Long lastScanTime)
    {
        this.id = id;
        this.name = name;
        this.type = type;
        this.node = node;
        this.timeType = timeType;
        this.timeDay = timeDay;
        this.timeTime = timeTime;
        this.desc1 = desc1;
        this.lessUser = lessUser;
        this.createTime = createTime;
        this.lastScanTime = lastScanTime;
    }


    @Override
    public String toString()
    {
        // Prints every field in declaration order; null values, including unset timestamps, appear
        // as the text null rather than throwing.
        return "Task(id=" + this.getId() + ", name=" + this.getName() + ", type=" + this.getType() + ", node=" + this.getNode()
                + ", timeType=" + this.getTimeType() + ", timeDay=" + this.getTimeDay() + ", timeTime=" + this.getTimeTime() + ", desc1="
                + this.getDesc1() + ", lessUser=" + this.getLessUser() + ", createTime=" + this.getCreateTime() + ", lastScanTime="
                + this.getLastScanTime() + ")";
    }
    
    
}
