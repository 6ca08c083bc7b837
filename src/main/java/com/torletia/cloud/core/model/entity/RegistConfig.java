/*
 * Holds one reminder setting: an enable flag, a reminder kind and an interval in hours as nullable
 * Integers, plus id and lessUser strings. Unlike its sibling entities it defines value equality.
 * equals and hashCode read the same five fields through their getters, so two instances with equal
 * fields, nulls included, are equal and hash alike. It can therefore serve as a set member or map
 * key, as long as its fields are not changed while it is stored.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

public class RegistConfig implements Serializable
{

    private static final long serialVersionUID = -16028819525795546L;

    private String id;

    /**
     * 是否启用注册信息提醒
     */
    private Integer enable;

    /**
     * 提醒形式
     */
    private Integer remindType;

    /**
     * 间隔小时数
     */
    private Integer hours;

    /**
     * 租户唯一标识
     */
    private String lessUser;

    public String getId()
    {
        return this.id;
    }

    public Integer getEnable()
    {
        return this.enable;
    }

    public Integer getRemindType()
    {
        return this.remindType;
    }

    public Integer getHours()
    {
        return this.hours;
    }

    public String getLessUser()
    {
        return this.lessUser;
    }

    public void setId(final String id)
    {
        this.id = id;
    }

    public void setEnable(final Integer enable)
    {
        this.enable = enable;
    }

    public void setRemindType(final Integer remindType)
    {
        this.remindType = remindType;
    }

    public void setHours(final Integer hours)
    {
        this.hours = hours;
    }

    public void setLessUser(final String lessUser)
    {
        this.lessUser = lessUser;
    }

    @Override
    public boolean equals(final Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (!(o instanceof RegistConfig))
        {
            return false;
        }
        final RegistConfig other = (RegistConfig) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain RegistConfig,
        // which keeps equals symmetric. It runs after the instanceof test, so other is already
        // known to be a RegistConfig.
        if (!other.canEqual(this))
        {
            return false;
        }
        final Object this$enable = this.getEnable();
        final Object other$enable = other.getEnable();
        // Two nulls count as equal, but a null against a value does not. Integers compare by
        // value, so 24 equals 24 even when the boxes are different objects.
        if (this$enable == null ? other$enable != null : !this$enable.equals(other$enable))
        {
            return false;
        }
        final Object this$remindType = this.getRemindType();
        final Object other$remindType = other.getRemindType();
        if (this$remindType == null ? other$remindType != null : !this$remindType.equals(other$remindType))
        {
            return false;
        }
        final Object this$hours = this.getHours();
        final Object other$hours = other.getHours();
        if (this$hours == null ? other$hours != null : !this$hours.equals(other$hours))
        {
            return false;
        }
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id))
        {
            return false;
        }
        final Object this$lessUser = this.getLessUser();
        final Object other$lessUser = other.getLessUser();
        if (this$lessUser == null ? other$lessUser != null : !this$lessUser.equals(other$lessUser))
        {
            return false;
        }
        return true;
    }


    protected boolean canEqual(final Object other)
    {
        return other instanceof RegistConfig;
    }

    @Override
    public int hashCode()
    {
        // Starts at 1 and folds in each field as result times 59 plus that field's hash, using 43
        // for a null. With all fields null the steps give 102, 6061, 357642, 21100921 and finally
        // 1244954382. Larger products wrap around in int arithmetic without error.
        final int PRIME = 59;
        int result = 1;
        final Object $enable = this.getEnable();
        result = result * PRIME + ($enable == null ? 43 : $enable.hashCode());
        final Object $remindType = this.getRemindType();
        result = result * PRIME + ($remindType == null ? 43 : $remindType.hashCode());
        final Object $hours = this.getHours();
        result = result * PRIME + ($hours == null ? 43 : $hours.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $lessUser = this.getLessUser();
        result = result * PRIME + ($lessUser == null ? 43 : $lessUser.hashCode());
        return result;
    }

    @Override
    public String toString()
    {
        return "RegistConfig(id=" + this.getId() + ", enable=" + this.getEnable() + ", remindType=" + this.getRemindType() + ", hours="
                + this.getHours() + ", lessUser=" + this.getLessUser() + ")";
    }

    /**
     * Parameter order is id, enable, remindType, hours, lessUser. This differs from the order in
     * which equals and hashCode visit fields, and neither order depends on the other.
     */
    public RegistConfig(final String id, final Integer enable, final Integer remindType, final Integer hours, final String lessUser)
    {
        this.id = id;
        this.enable = enable;
        this.remindType = remindType;
        this.hours = hours;
        this.lessUser = lessUser;
    }

    public RegistConfig()
    {
    }
}
