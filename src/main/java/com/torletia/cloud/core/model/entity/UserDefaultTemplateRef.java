/*
 * Holds three string values, id, lessUser and templateId, in a serializable bean with plain
 * setters, getters, an all-arguments constructor and a toString that prints each of them.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

public class UserDefaultTemplateRef implements Serializable {
    /**
     * Fixed serialization identifier; changing it breaks reading objects serialized with this
     * value.
     */
    private static final long serialVersionUID = 345782008811879943L;
    private String id;
    private String lessUser;
    private String templateId;

    public void setId(final String id) {
        this.id = id;
    }

    public void setLessUser(final String lessUser) {
        this.lessUser = lessUser;
    }

    public void setTemplateId(final String templateId) {
        this.templateId = templateId;
    }

    public String getId() {
        return id;
    }

    public String getLessUser() {
        return lessUser;
    }

    public String getTemplateId() {
        return templateId;
    }

    public UserDefaultTemplateRef() {
    }

    /**
     * The arguments are all Strings, so passing lessUser and templateId in swapped order compiles
     * silently.
     */
    public UserDefaultTemplateRef(final String id, final String lessUser, final String templateId) {
        this.id = id;
        this.lessUser = lessUser;
        this.templateId = templateId;
    }

    public String toString() {
        return "UserDefaultTemplateRef(id=" + this.getId() + ", lessUser=" + this.getLessUser() + ", templateId=" + this.getTemplateId() + ")";
    }
}
