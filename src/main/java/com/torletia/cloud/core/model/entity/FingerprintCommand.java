/*
 * Holds one command entry for a machine as a mutable, serializable bean of five String fields: id,
 * machineId, cmd, desc and lessUser. Setters assign without checks, so any field may be null, and
 * cmd is stored as plain text that nothing here runs or parses.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

/**
 * <p>Title: FingerprintCommand.java</p>
 *
 */
public class FingerprintCommand implements Serializable {

    /**
     * Serialization version; changing it stops previously serialized instances from deserializing
     * into this class.
     */
    private static final long serialVersionUID = 857611514545983185L;

    private String id;
    private String machineId;
    private String cmd;
    private String desc;
    private String lessUser;

    public void setId(final String id) {
        this.id = id;
    }

    public void setMachineId(final String machineId) {
        this.machineId = machineId;
    }

    public void setCmd(final String cmd) {
        this.cmd = cmd;
    }

    public void setDesc(final String desc) {
        this.desc = desc;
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

    public String getCmd() {
        return this.cmd;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getLessUser() {
        return this.lessUser;
    }

    public FingerprintCommand() {
    }

    /**
     * The five String arguments go in field order; because they share one type, a misordered call
     * compiles and stores values in the wrong fields.
     */
    public FingerprintCommand(final String id, final String machineId, final String cmd, final String desc, final String lessUser) {
        this.id = id;
        this.machineId = machineId;
        this.cmd = cmd;
        this.desc = desc;
        this.lessUser = lessUser;
    }

    /**
     * Null fields print as "null"; equals is not overridden, so equal-looking instances compare
     * unequal.
     */
    @Override
    public String toString() {
        return "FingerprintCommand(id=" + this.getId() + ", machineId=" + this.getMachineId() + ", cmd=" + this.getCmd() + ", desc=" + this.getDesc() + ", lessUser=" + this.getLessUser() + ")";
    }
}
