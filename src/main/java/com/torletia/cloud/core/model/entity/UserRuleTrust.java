/*
 * Serializable bean with the same id, byte array obj, Date ts and lessUser fields as
 * UserRuleDocker and UserRuleUsbstorage, plus an Integer module; setters store values and
 * references as given, with no copying or checks.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

public class UserRuleTrust implements Serializable {
    private static final long serialVersionUID = -92558721868354045L;
    private String id;
    private byte[] obj;
    private Date ts;
    private String lessUser;
    /**
     * Boxed Integer, so it is null until set, and unboxing a missing module to int throws
     * NullPointerException.
     */
    private Integer module;

    public void setId(final String id) {
        this.id = id;
    }

    public void setObj(final byte[] obj) {
        this.obj = obj;
    }

    public void setTs(final Date ts) {
        this.ts = ts;
    }

    public void setLessUser(final String lessUser) {
        this.lessUser = lessUser;
    }

    public void setModule(final Integer module) {
        this.module = module;
    }

    public String getId() {
        return id;
    }

    public byte[] getObj() {
        return obj;
    }

    public Date getTs() {
        return ts;
    }

    public String getLessUser() {
        return lessUser;
    }

    public Integer getModule() {
        return module;
    }

    public UserRuleTrust() {
    }

    public UserRuleTrust(final String id, final byte[] obj, final Date ts, final String lessUser, final Integer module) {
        this.id = id;
        this.obj = obj;
        this.ts = ts;
        this.lessUser = lessUser;
        this.module = module;
    }

    /**
     * obj is printed byte by byte, so a three-byte array prints as "[0, 5, -1]", because Java
     * bytes are signed.
     */
    public String toString() {
        return "UserRuleTrust(id=" + this.getId() + ", obj=" + Arrays.toString(this.getObj()) + ", ts=" + this.getTs() + ", lessUser=" + this.getLessUser() + ", module=" + this.getModule() + ")";
    }
}
