/*
 * Serializable bean storing a byte array payload with an id, a Date ts and lessUser; the array and
 * the Date are held by reference, not copied.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

public class UserRuleDocker implements Serializable {
    private static final long serialVersionUID = -73475006636112156L;
    private String id;
    private byte[] obj;
    private Date ts;
    private String lessUser;

    public void setId(final String id) {
        this.id = id;
    }

    /**
     * Keeps the caller's array itself, so later writes to it change this object's obj.
     */
    public void setObj(final byte[] obj) {
        this.obj = obj;
    }

    public void setTs(final Date ts) {
        this.ts = ts;
    }

    public void setLessUser(final String lessUser) {
        this.lessUser = lessUser;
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

    public UserRuleDocker() {
    }

    public UserRuleDocker(final String id, final byte[] obj, final Date ts, final String lessUser) {
        this.id = id;
        this.obj = obj;
        this.ts = ts;
        this.lessUser = lessUser;
    }

    /**
     * Arrays.toString prints each byte, for example {1, 2} gives "[1, 2]", so the output grows
     * with the payload size.
     */
    public String toString() {
        return "UserRuleDocker(id=" + this.getId() + ", obj=" + Arrays.toString(this.getObj()) + ", ts=" + this.getTs() + ", lessUser=" + this.getLessUser() + ")";
    }
}
