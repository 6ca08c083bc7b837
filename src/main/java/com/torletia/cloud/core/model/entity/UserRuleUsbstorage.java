/*
 * Serializable bean holding an id, a byte array obj, a Date ts and lessUser, with getters that
 * return the stored array and Date references directly, so callers share them with this object.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

public class UserRuleUsbstorage implements Serializable {
    private static final long serialVersionUID = -45237268566525310L;
    private String id;
    private byte[] obj;
    private Date ts;
    private String lessUser;

    public void setId(final String id) {
        this.id = id;
    }

    /**
     * Stores the given array without copying; a null array is accepted and later printed as "null"
     * by toString.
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

    public UserRuleUsbstorage() {
    }

    public UserRuleUsbstorage(final String id, final byte[] obj, final Date ts, final String lessUser) {
        this.id = id;
        this.obj = obj;
        this.ts = ts;
        this.lessUser = lessUser;
    }

    /**
     * Arrays.toString lists every byte, so a 1000-byte obj yields a string several thousand
     * characters long.
     */
    public String toString() {
        return "UserRuleUsbstorage(id=" + this.getId() + ", obj=" + Arrays.toString(this.getObj()) + ", ts=" + this.getTs() + ", lessUser=" + this.getLessUser() + ")";
    }
}
