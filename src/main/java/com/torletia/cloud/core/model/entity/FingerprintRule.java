/*
 * Holds a rule as an uninterpreted byte array, together with an id, a Date timestamp ts and
 * lessUser, in a mutable, serializable bean. Nothing here reads or checks the contents of the
 * bytes.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

/**
 * <p>Title: FingerprintRule.java</p>
 *
 */
public class FingerprintRule implements Serializable {

    /**
     * Serialization version; changing it makes previously serialized rules unreadable by this
     * class.
     */
    private static final long serialVersionUID = 488193768018481828L;

    private String id;
    /**
     * The setter, getter and constructor pass the array reference itself, so later writes to the
     * caller's array change this object's contents.
     */
    private byte[] obj;
    /**
     * Date is mutable and also held by reference, so changing the caller's Date changes ts here.
     */
    private Date ts;
    private String lessUser;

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

    public String getId() {
        return this.id;
    }

    public byte[] getObj() {
        return this.obj;
    }

    public Date getTs() {
        return this.ts;
    }

    public String getLessUser() {
        return this.lessUser;
    }

    public FingerprintRule() {
    }

    public FingerprintRule(final String id, final byte[] obj, final Date ts, final String lessUser) {
        this.id = id;
        this.obj = obj;
        this.ts = ts;
        this.lessUser = lessUser;
    }

    /**
     * Arrays.toString prints each byte as a signed decimal, so bytes 1 and -2 give "[1, -2]", and
     * a null array gives "null".
     */
    @Override
    public String toString() {
        return "FingerprintRule(id=" + this.getId() + ", obj=" + Arrays.toString(this.getObj()) + ", ts=" + this.getTs() + ", lessUser=" + this.getLessUser() + ")";
    }
}
