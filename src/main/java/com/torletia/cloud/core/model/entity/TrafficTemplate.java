/*
 * Carries one template row for MyBatis-Plus: the class annotation binds it to the traffic_template
 * table and id is the key, with name, param, lessUser and time as plain columns read and written
 * through getters and setters.
 */
package com.torletia.cloud.core.model.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

@TableName("traffic_template")
public class TrafficTemplate implements Serializable {
    private static final long serialVersionUID = -66063203643285569L;
    /**
     * Marks id as the table's primary key for MyBatis-Plus lookups and updates by id.
     */
    @TableId
    private String id;
    private String name;
    private String param;
    private String lessUser;
    private Date time;

    public void setId(final String id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setParam(final String param) {
        this.param = param;
    }

    public void setLessUser(final String lessUser) {
        this.lessUser = lessUser;
    }

    public void setTime(final Date time) {
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParam() {
        return param;
    }

    public String getLessUser() {
        return lessUser;
    }

    public Date getTime() {
        return time;
    }

    public TrafficTemplate() {
    }

    public TrafficTemplate(final String id, final String name, final String param, final String lessUser, final Date time) {
        this.id = id;
        this.name = name;
        this.param = param;
        this.lessUser = lessUser;
        this.time = time;
    }

    /**
     * Prints every field through its getter, so unset fields appear as "null" and time uses Date's
     * own toString form.
     */
    public String toString() {
        return "TrafficTemplate(id=" + this.getId() + ", name=" + this.getName() + ", param=" + this.getParam() + ", lessUser=" + this.getLessUser() + ", time=" + this.getTime() + ")";
    }
}
