/*
 * Carries one node's description as eleven nullable strings: host, ip and intranet ip,
 * operating-system details, engine version, lessUser, a new name, status and online time. Values
 * enter through the eleven-argument constructor, or through setters after the empty constructor,
 * and leave through the getters and toString. Nothing is parsed, so status and onlineTime keep
 * whatever text the caller supplied. No equals or hashCode is defined, so instances compare by
 * identity and do not work as content-based keys in a hash collection.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

public class Push implements Serializable
{

    /**
     * Pins the serialization version; instances serialized under a different value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 6237969933692027934L;

    /**
     * 节点唯一标识
     */
    private String id;

    /**
     * 主机名
     */
    private String host;

    /**
     * 地址
     */
    private String ip;

    /**
     * 操作系统类型
     */
    private String osType;

    /**
     * 系统字符
     */
    private String osStr;

    /**
     * 引擎版本号
     */
    private String version;

    /**
     * 隶属用户
     */
    private String lessUser;

    /**
     * 新名称
     */
    private String newName;

    /**
     * 内网IP
     */
    private String intranetIp;

    /**
     * 状态
     */
    private String status;

    /**
     * 上线时间
     */
    private String onlineTime;

    public void setId(final String id)
    {
        this.id = id;
    }

    public void setHost(final String host)
    {
        this.host = host;
    }

    public void setIp(final String ip)
    {
        this.ip = ip;
    }

    public void setOsType(final String osType)
    {
        this.osType = osType;
    }

    public void setOsStr(final String osStr)
    {
        this.osStr = osStr;
    }

    public void setVersion(final String version)
    {
        this.version = version;
    }

    public void setLessUser(final String lessUser)
    {
        this.lessUser = lessUser;
    }

    public void setNewName(final String newName)
    {
        this.newName = newName;
    }

    public void setIntranetIp(final String intranetIp)
    {
        this.intranetIp = intranetIp;
    }

    public void setStatus(final String status)
    {
        this.status = status;
    }

    public void setOnlineTime(final String onlineTime)
    {
        this.onlineTime = onlineTime;
    }

    public String getId()
    {
        return this.id;
    }

    public String getHost()
    {
        return this.host;
    }

    public String getIp()
    {
        return this.ip;
    }

    public String getOsType()
    {
        return this.osType;
    }

    public String getOsStr()
    {
        return this.osStr;
    }

    public String getVersion()
    {
        return this.version;
    }

    public String getLessUser()
    {
        return this.lessUser;
    }

    public String getNewName()
    {
        return this.newName;
    }

    public String getIntranetIp()
    {
        return this.intranetIp;
    }

    public String getStatus()
    {
        return this.status;
    }

    public String getOnlineTime()
    {
        return this.onlineTime;
    }

    public Push()
    {}

    /**
     * All eleven parameters are String, so a value passed in the wrong slot, for instance ip and
     * intranetIp swapped, is stored silently. Keep call sites aligned with this order when adding
     * or removing a field.
     */
    public Push(final String id, final String host, final String ip, final String osType, final String osStr, final String version,
            final String lessUser, final String newName, final String intranetIp, final String status, final String onlineTime)
    {
        this.id = id;
        this.host = host;
        this.ip = ip;
        this.osType = osType;
        this.osStr = osStr;
        this.version = version;
        this.lessUser = lessUser;
        this.newName = newName;
        this.intranetIp = intranetIp;
        this.status = status;
        this.onlineTime = onlineTime;
    }

    @Override
    public String toString()
    {
        // Lists fields in constructor order; a null field shows as the text null rather than
        // throwing, because string concatenation converts null references that way.
        return "Push(id=" + this.getId() + ", host=" + this.getHost() + ", ip=" + this.getIp() + ", osType=" + this.getOsType()
                + ", osStr=" + this.getOsStr() + ", version=" + this.getVersion() + ", lessUser=" + this.getLessUser() + ", newName="
                + this.getNewName() + ", intranetIp=" + this.getIntranetIp() + ", status=" + this.getStatus() + ", onlineTime="
                + this.getOnlineTime() + ")";
    }

}
