/*
 * Holds one policy template: id, name, note, modification date, lessUser, a default flag as a
 * nullable Integer, and the configuration as an opaque byte array. The bytes and the Date are
 * stored and returned by reference, so a caller that mutates either after setting or getting it
 * changes this object too. Nothing here checks isDefault values or how many templates carry them.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

public class Template implements Serializable
{

    private static final long serialVersionUID = -69877634510137221L;

    /**
     * 唯一标识
     */
    private String id;

    /**
     * 策略名称
     */
    private String name;

    /**
     * 策略描述
     */
    private String note;

    /**
     * 修改日期
     */
    private Date modifyTime;

    /**
     * 所属用户账户
     */
    private String lessUser;

    /**
     * 是否默认策略
     */
    private Integer isDefault;

    /**
     * 策略配置信息
     */
    private byte[] obj;

    public void setId(final String id)
    {
        this.id = id;
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    public void setNote(final String note)
    {
        this.note = note;
    }

    public void setModifyTime(final Date modifyTime)
    {
        this.modifyTime = modifyTime;
    }

    public void setLessUser(final String lessUser)
    {
        this.lessUser = lessUser;
    }

    public void setIsDefault(final Integer isDefault)
    {
        this.isDefault = isDefault;
    }

    public void setObj(final byte[] obj)
    {
        this.obj = obj;
    }

    public String getId()
    {
        return this.id;
    }

    public String getName()
    {
        return this.name;
    }

    public String getNote()
    {
        return this.note;
    }

    public Date getModifyTime()
    {
        return this.modifyTime;
    }

    public String getLessUser()
    {
        return this.lessUser;
    }

    public Integer getIsDefault()
    {
        return this.isDefault;
    }

    public byte[] getObj()
    {
        return this.obj;
    }

    public Template()
    {}

    /**
     * Takes seven positional arguments, ending with isDefault and then obj; the byte array is kept
     * as passed, not copied.
     */
    public Template(final String id, final String name, final String note, final Date modifyTime, final String lessUser, final Integer isDefault, final byte[] obj)
    {
        this.id = id;
        this.name = name;
        this.note = note;
        this.modifyTime = modifyTime;
        this.lessUser = lessUser;
        this.isDefault = isDefault;
        this.obj = obj;
    }

    @Override
    public String toString()
    {
        // Arrays.toString writes every configuration byte as a signed number, so the output grows
        // with obj, and a null array prints as null. modifyTime prints through Date.toString in
        // the default time zone.
        return "Template(id=" + this.getId() + ", name=" + this.getName() + ", note=" + this.getNote() + ", modifyTime="
                + this.getModifyTime() + ", lessUser=" + this.getLessUser() + ", isDefault=" + this.getIsDefault() + ", obj=" + Arrays.toString(this.getObj()) + ")";
    }
}
