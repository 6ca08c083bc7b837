/*
 * Holds one daily safety record: its id, a name, a protection status as a nullable Integer, the
 * date as plain text, a receiver and lessUser. Because the date is a String, no format is
 * enforced, and sorting or comparing by date depends on how callers write it. Values pass
 * unchanged through the constructor, setters and getters, and equality is by identity.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

public class SafetyDaily implements Serializable
{

    private static final long serialVersionUID = 670832900151697492L;
    
	/**
	 * 唯一标识
	 */
    private String id;
    
    /**
     * 名称
     */
    private String name;
    
    /**
     * 安全防护状态
     */
    private Integer status;
    
    /**
     * 日期
     */
    private String date;
    
    /**
     * 接收人
     */
    private String receiver;
    
    /**
     * 所属租户账号唯一标识
     */
    private String lessUser;


    public void setId(final String id)
    {
        this.id = id;
    }


    public void setName(final String name)
    {
        this.name = name;
    }


    public void setStatus(final Integer status)
    {
        this.status = status;
    }


    public void setDate(final String date)
    {
        this.date = date;
    }


    public void setReceiver(final String receiver)
    {
        this.receiver = receiver;
    }


    public void setLessUser(final String lessUser)
    {
        this.lessUser = lessUser;
    }


    public String getId()
    {
        return this.id;
    }


    public String getName()
    {
        return this.name;
    }


    public Integer getStatus()
    {
        return this.status;
    }


    public String getDate()
    {
        return this.date;
    }


    public String getReceiver()
    {
        return this.receiver;
    }


    public String getLessUser()
    {
        return this.lessUser;
    }


    public SafetyDaily()
    {}


    /**
     * Takes six positional arguments, five of them strings. The only one the compiler can tell
     * apart is the Integer status, so a misplaced string argument is stored silently.
     */
    public SafetyDaily(final String id, final String name, final Integer status, final String date, final String receiver,
            final String lessUser)
    {
        this.id = id;
        this.name = name;
        this.status = status;
        this.date = date;
        this.receiver = receiver;
        this.lessUser = lessUser;
    }


    @Override
    public String toString()
    {
        return "SafetyDaily(id=" + this.getId() + ", name=" + this.getName() + ", status=" + this.getStatus() + ", date=" + this.getDate()
                + ", receiver=" + this.getReceiver() + ", lessUser=" + this.getLessUser() + ")";
    }
    
}
