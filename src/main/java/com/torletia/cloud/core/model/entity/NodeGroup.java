/*
 * Holds a group record, with id, name, lessUser and a Long date, as a serializable bean. Callers
 * fill it through setters or through one of three constructors.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

public class NodeGroup implements Serializable {
    /**
     * Fixed serialization version id; changing it makes instances serialized under the old id fail
     * to deserialize.
     */
    private static final long serialVersionUID = -74862898052868651L;

    private java.lang.String id;
    private java.lang.String name;
    private java.lang.String lessUser;
    /**
     * Kept as a Long wrapper rather than a Date, so its unit is whatever callers store, and it may
     * be null.
     */
    private java.lang.Long date;

    /**
     * Sets only id and name; lessUser and date stay null until their setters are called.
     */
    public NodeGroup(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public void setId(final java.lang.String id) {
        this.id = id;
    }

    public void setName(final java.lang.String name) {
        this.name = name;
    }

    public void setLessUser(final java.lang.String lessUser) {
        this.lessUser = lessUser;
    }

    public void setDate(final java.lang.Long date) {
        this.date = date;
    }

    public java.lang.String getId() {
        return this.id;
    }

    public java.lang.String getName() {
        return this.name;
    }

    public java.lang.String getLessUser() {
        return this.lessUser;
    }

    public java.lang.Long getDate() {
        return this.date;
    }

    public NodeGroup() {
    }

    /**
     * Takes all four fields positionally in declaration order.
     */
    public NodeGroup(final java.lang.String id, final java.lang.String name, final java.lang.String lessUser, final java.lang.Long date) {
        this.id = id;
        this.name = name;
        this.lessUser = lessUser;
        this.date = date;
    }

    public java.lang.String toString() {
        return "NodeGroup(id=" + this.getId() + ", name=" + this.getName() + ", lessUser=" + this.getLessUser() + ", date=" + this.getDate() + ")";
    }
}
