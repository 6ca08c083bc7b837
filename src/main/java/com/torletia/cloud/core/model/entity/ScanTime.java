/*
 * Records a scan time for one machine: its own id, the scan time as unparsed text, the machine id
 * and a nullable Integer type. Because scanTime is a String, sorting or comparing scans depends on
 * the text format callers use. Nothing here parses or checks it, and equality is by identity.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

public class ScanTime implements Serializable
{

    private static final long serialVersionUID = 538522833459789170L;
    
    /**
     * 唯一标识
     */
    private String id;
    
    /**
     * 扫描时间
     */
    private String scanTime;
    
    /**
     * 主机ID
     */
    private String machineId;
    
    /**
     * 类型
     */
    private Integer type;


    public void setId(final String id)
    {
        this.id = id;
    }


    public void setScanTime(final String scanTime)
    {
        this.scanTime = scanTime;
    }


    public void setMachineId(final String machineId)
    {
        this.machineId = machineId;
    }


    public void setType(final Integer type)
    {
        this.type = type;
    }


    public String getId()
    {
        return this.id;
    }


    public String getScanTime()
    {
        return this.scanTime;
    }


    public String getMachineId()
    {
        return this.machineId;
    }


    public Integer getType()
    {
        return this.type;
    }


    public ScanTime()
    {}


    /**
     * Order is id, scanTime, machineId, type; the first three are strings and can be swapped
     * without a compile error.
     */
    public ScanTime(final String id, final String scanTime, final String machineId, final Integer type)
    {
        this.id = id;
        this.scanTime = scanTime;
        this.machineId = machineId;
        this.type = type;
    }


    @Override
    public String toString()
    {
        return "ScanTime(id=" + this.getId() + ", scanTime=" + this.getScanTime() + ", machineId=" + this.getMachineId() + ", type="
                + this.getType() + ")";
    }
    
}
