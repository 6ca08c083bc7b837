/*
 * Holds one scheduled-task record for a machine as a mutable, serializable bean of eight String
 * fields: id, machineId, path, cmd, cycle, md5, user and lessUser. Setters and the all-fields
 * constructor store values unchanged, so any field may be null and none is parsed or validated.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

/**
 * <p>Title: FingerprintTask.java</p>
 *
 */
public class FingerprintTask implements Serializable {
    
    /**
     * Serialization version; a changed value makes earlier serialized tasks unreadable by this
     * class.
     */
    private static final long serialVersionUID = 364380737765534907L;

    private String id;
    private String machineId;
    private String path;
    /**
     * path and cmd are set independently; nothing keeps them consistent.
     */
    private String cmd;
    /**
     * The cycle is kept as raw text and not parsed, so this class does not check whether it is a
     * valid schedule.
     */
    private String cycle;
    /**
     * Stored as given; nothing here computes or checks it against path.
     */
    private String md5;
    private String user;
    private String lessUser;

    public void setId(final String id) {
        this.id = id;
    }

    public void setMachineId(final String machineId) {
        this.machineId = machineId;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public void setCmd(final String cmd) {
        this.cmd = cmd;
    }

    public void setCycle(final String cycle) {
        this.cycle = cycle;
    }

    public void setMd5(final String md5) {
        this.md5 = md5;
    }

    public void setUser(final String user) {
        this.user = user;
    }

    public void setLessUser(final String lessUser) {
        this.lessUser = lessUser;
    }

    public String getId() {
        return this.id;
    }

    public String getMachineId() {
        return this.machineId;
    }

    public String getPath() {
        return this.path;
    }

    public String getCmd() {
        return this.cmd;
    }

    public String getCycle() {
        return this.cycle;
    }

    public String getMd5() {
        return this.md5;
    }

    public String getUser() {
        return this.user;
    }

    public String getLessUser() {
        return this.lessUser;
    }

    public FingerprintTask() {
    }

    /**
     * Eight String arguments in field order; a swap between any two compiles and stores values in
     * the wrong fields.
     */
    public FingerprintTask(final String id, final String machineId, final String path, final String cmd, final String cycle, final String md5, final String user, final String lessUser) {
        this.id = id;
        this.machineId = machineId;
        this.path = path;
        this.cmd = cmd;
        this.cycle = cycle;
        this.md5 = md5;
        this.user = user;
        this.lessUser = lessUser;
    }

    /**
     * Null fields print as "null"; equals is inherited from Object, so equal-looking tasks are
     * unequal.
     */
    @Override
    public String toString() {
        return "FingerprintTask(id=" + this.getId() + ", machineId=" + this.getMachineId() + ", path=" + this.getPath() + ", cmd=" + this.getCmd() + ", cycle=" + this.getCycle() + ", md5=" + this.getMd5() + ", user=" + this.getUser() + ", lessUser=" + this.getLessUser() + ")";
    }
}
