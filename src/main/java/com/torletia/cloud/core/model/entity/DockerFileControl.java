/*
 * Holds one set of container file-control settings as a mutable, serializable record, read and
 * written through one plain getter and setter per field. It can be built empty, from all twelve
 * values at once, or from a ContainerTamperRuleDTO. The DTO path copies the matching values and
 * flattens the DTO's list of child rules into one semicolon-joined string. No constructor or
 * setter validates or copies its input, so any field may be null and callers share the objects
 * they pass in.
 */
package com.torletia.cloud.core.model.entity;

import com.torletia.cloud.core.model.dto.ContainerTamperRuleDTO;

import java.io.Serializable;

/**
 * <p>Title: DockerFileControl.java</p>
 *
 */
public class DockerFileControl implements Serializable {

    /**
     * Serialization version of the class; if this value changes, streams written under the old
     * value no longer deserialize into this class.
     */
    private static final long serialVersionUID = -81329162754738901L;

    private String id;
    private String name;
    private String image;
    private String path;
    private String wproc;
    private String wip;
    private String wuser;
    private Integer active;
    private Integer isOpen;
    private String remark;
    /**
     * Child rules kept as a single string with entries separated by ';', in the form the DTO
     * constructor builds; the setter and the all-fields constructor store whatever string they are
     * given.
     */
    private String childrule;
    private String lessUser;

    /**
     * Copies id, name, image, path, wproc, active and isOpen directly and takes remark from the
     * DTO's getDesc, while wip, wuser and lessUser stay null. getChildrule must return a non-null
     * collection, because size() is called on it before any check.
     */
    public DockerFileControl(ContainerTamperRuleDTO dto){
        this.id = dto.getId();
        this.name = dto.getName();
        this.image = dto.getImage();
        this.path = dto.getPath();
        this.wproc = dto.getWproc();
        this.active = dto.getActive();
        this.isOpen = dto.getIsOpen();
        this.remark = dto.getDesc();

        // Each entry gets a trailing ';' and the last ';' is then cut off. For example ["a", "b"]
        // builds "a;b;" and then "a;b", a single entry "a" gives "a", and an empty list skips the
        // block and leaves "". A null entry shows up as the text "null".
        String cld = "";
        if(dto.getChildrule().size() > 0) {
            for(String ch : dto.getChildrule()) {
                cld += ch+";";
            }
            // Reached only when the list has at least one entry, so the string ends with ';', and
            // this substring removes exactly that final separator.
            cld = cld.substring(0,cld.length()-1);
        }

        this.childrule = cld;

    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setImage(final String image) {
        this.image = image;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public void setWproc(final String wproc) {
        this.wproc = wproc;
    }

    public void setWip(final String wip) {
        this.wip = wip;
    }

    public void setWuser(final String wuser) {
        this.wuser = wuser;
    }

    public void setActive(final Integer active) {
        this.active = active;
    }

    public void setIsOpen(final Integer isOpen) {
        this.isOpen = isOpen;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setChildrule(final String childrule) {
        this.childrule = childrule;
    }

    public void setLessUser(final String lessUser) {
        this.lessUser = lessUser;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getImage() {
        return this.image;
    }

    public String getPath() {
        return this.path;
    }

    public String getWproc() {
        return this.wproc;
    }

    public String getWip() {
        return this.wip;
    }

    public String getWuser() {
        return this.wuser;
    }

    public Integer getActive() {
        return this.active;
    }

    public Integer getIsOpen() {
        return this.isOpen;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getChildrule() {
        return this.childrule;
    }

    public String getLessUser() {
        return this.lessUser;
    }

    public DockerFileControl() {
    }

    /**
     * Assigns all twelve fields as given, with childrule taken as an already-joined string rather
     * than a list; wip and wuser can only be set here or through their setters.
     */
    public DockerFileControl(final String id, final String name, final String image, final String path, final String wproc, final String wip, final String wuser, final Integer active, final Integer isOpen, final String remark, final String childrule, final String lessUser) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.path = path;
        this.wproc = wproc;
        this.wip = wip;
        this.wuser = wuser;
        this.active = active;
        this.isOpen = isOpen;
        this.remark = remark;
        this.childrule = childrule;
        this.lessUser = lessUser;
    }

    /**
     * Reads every field through its getter, so null fields print as "null", and childrule prints
     * in its joined form.
     */
    @Override
    public String toString() {
        return "DockerFileControl(id=" + this.getId() + ", name=" + this.getName() + ", image=" + this.getImage() + ", path=" + this.getPath() + ", wproc=" + this.getWproc() + ", wip=" + this.getWip() + ", wuser=" + this.getWuser() + ", active=" + this.getActive() + ", isOpen=" + this.getIsOpen() + ", remark=" + this.getRemark() + ", childrule=" + this.getChildrule() + ", lessUser=" + this.getLessUser() + ")";
    }
}
