/*
 * Holds a single modification marker: a numeric id, a modify flag and an update time kept as text.
 * Unlike the other entities here, the id is an Integer. All three fields may be null, and nothing
 * interprets the flag or parses the time.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

public class TemplateStatus implements Serializable
{

    private static final long serialVersionUID = 738921985815633862L;

    /**
     * 唯一标识
     */
    private Integer id;

    /**
     * 修改标记
     */
    private Integer modify;

    /**
     * 更新时间
     */
    private String time;

    public void setId(final Integer id)
    {
        this.id = id;
    }

    public void setModify(final Integer modify)
    {
        this.modify = modify;
    }

    public void setTime(final String time)
    {
        this.time = time;
    }

    public Integer getId()
    {
        return this.id;
    }

    public Integer getModify()
    {
        return this.modify;
    }

    public String getTime()
    {
        return this.time;
    }

    public TemplateStatus()
    {}

    /**
     * Arguments go id, modify, time; the two Integers can be swapped without a compile error.
     */
    public TemplateStatus(final Integer id, final Integer modify, final String time)
    {
        this.id = id;
        this.modify = modify;
        this.time = time;
    }

    @Override
    public String toString()
    {
        return "TemplateStatus(id=" + this.getId() + ", modify=" + this.getModify() + ", time=" + this.getTime() + ")";
    }
}
