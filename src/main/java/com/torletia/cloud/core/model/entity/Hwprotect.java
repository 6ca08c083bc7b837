/*
 * Holds one display entry: a main title and main description, a type, a title, an icon, a
 * description and a modelKey, in a mutable, serializable bean. Unlike the machine records, it has
 * no machineId or lessUser, and its id is an Integer rather than a String. Values are stored as
 * given with no checks.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

/**
 * <p>Title: Hwprotect.java</p>
 *
 */
public class Hwprotect implements Serializable {

    /**
     * Serialization version; changing it makes earlier serialized instances unreadable by this
     * class.
     */
    private static final long serialVersionUID = -90440040864194273L;

    /**
     * Integer, so it may be null; unboxing a null id into an int throws NullPointerException.
     */
    private Integer id;
    private String mainTitle;
    /**
     * The field and its accessors use the name mainDecription, as does decription below, and
     * toString prints those same names.
     */
    private String mainDecription;
    private String type;
    private String title;
    private String icon;
    private String decription;
    /**
     * Stored as plain text; nothing here checks it against any set of keys.
     */
    private String modelKey;

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setMainTitle(final String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setMainDecription(final String mainDecription) {
        this.mainDecription = mainDecription;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public void setDecription(final String decription) {
        this.decription = decription;
    }

    public void setModelKey(final String modelKey) {
        this.modelKey = modelKey;
    }

    public Integer getId() {
        return this.id;
    }

    public String getMainTitle() {
        return this.mainTitle;
    }

    public String getMainDecription() {
        return this.mainDecription;
    }

    public String getType() {
        return this.type;
    }

    public String getTitle() {
        return this.title;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getDecription() {
        return this.decription;
    }

    public String getModelKey() {
        return this.modelKey;
    }

    public Hwprotect() {
    }

    /**
     * id is the first argument and the only non-String; the seven Strings that follow go in field
     * order, which the compiler cannot check.
     */
    public Hwprotect(final Integer id, final String mainTitle, final String mainDecription, final String type, final String title, final String icon, final String decription, final String modelKey) {
        this.id = id;
        this.mainTitle = mainTitle;
        this.mainDecription = mainDecription;
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.decription = decription;
        this.modelKey = modelKey;
    }

    /**
     * Null fields print as "null"; equals is not overridden, so instances compare by identity.
     */
    @Override
    public String toString() {
        return "Hwprotect(id=" + this.getId() + ", mainTitle=" + this.getMainTitle() + ", mainDecription=" + this.getMainDecription() + ", type=" + this.getType() + ", title=" + this.getTitle() + ", icon=" + this.getIcon() + ", decription=" + this.getDecription() + ", modelKey=" + this.getModelKey() + ")";
    }
}
