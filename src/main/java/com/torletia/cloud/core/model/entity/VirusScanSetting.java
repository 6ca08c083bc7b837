/*
 * Serializable bean bundling a set of numeric options with an id and lessUser; each option is a
 * boxed Integer written through its setter or the all-arguments constructor and read back
 * unchanged, with no range checks or defaults.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

public class VirusScanSetting implements Serializable {
    /**
     * Fixed serialization identifier; altering it makes previously serialized settings unreadable.
     */
    private static final long serialVersionUID = 767155407904253636L;
    private String id;
    /**
     * No default is assigned, so every Integer option starts null after the no-argument
     * constructor; code that unboxes one to int must handle null or it throws
     * NullPointerException.
     */
    private Integer scanArchives;
    private Integer archivesDeep;
    private Integer archivesMaxSize;
    private Integer userScanMethod;
    private Integer usedCobra;
    private Integer usedAvira;
    private Integer usedClond;
    private Integer fastToFast;
    /**
     * Stored as given with no bounds checking; any Integer, including zero or a negative number,
     * is accepted.
     */
    private Integer cpulimit;
    private String lessUser;

    public void setId(final String id) {
        this.id = id;
    }

    /**
     * Each setter replaces its field with the given object, null included, and the matching getter
     * then returns that same value.
     */
    public void setScanArchives(final Integer scanArchives) {
        this.scanArchives = scanArchives;
    }

    public void setArchivesDeep(final Integer archivesDeep) {
        this.archivesDeep = archivesDeep;
    }

    public void setArchivesMaxSize(final Integer archivesMaxSize) {
        this.archivesMaxSize = archivesMaxSize;
    }

    public void setUserScanMethod(final Integer userScanMethod) {
        this.userScanMethod = userScanMethod;
    }

    public void setUsedCobra(final Integer usedCobra) {
        this.usedCobra = usedCobra;
    }

    public void setUsedAvira(final Integer usedAvira) {
        this.usedAvira = usedAvira;
    }

    public void setUsedClond(final Integer usedClond) {
        this.usedClond = usedClond;
    }

    public void setFastToFast(final Integer fastToFast) {
        this.fastToFast = fastToFast;
    }

    public void setCpulimit(final Integer cpulimit) {
        this.cpulimit = cpulimit;
    }

    public void setLessUser(final String lessUser) {
        this.lessUser = lessUser;
    }

    public String getId() {
        return id;
    }

    public Integer getScanArchives() {
        return scanArchives;
    }

    public Integer getArchivesDeep() {
        return archivesDeep;
    }

    public Integer getArchivesMaxSize() {
        return archivesMaxSize;
    }

    public Integer getUserScanMethod() {
        return userScanMethod;
    }

    public Integer getUsedCobra() {
        return usedCobra;
    }

    public Integer getUsedAvira() {
        return usedAvira;
    }

    public Integer getUsedClond() {
        return usedClond;
    }

    public Integer getFastToFast() {
        return fastToFast;
    }

    public Integer getCpulimit() {
        return cpulimit;
    }

    public String getLessUser() {
        return lessUser;
    }

    public VirusScanSetting() {
    }

    /**
     * Nine consecutive Integer parameters follow id, so the compiler cannot catch a swapped pair
     * such as archivesDeep and archivesMaxSize; arguments must follow the field order exactly.
     */
    public VirusScanSetting(final String id, final Integer scanArchives, final Integer archivesDeep, final Integer archivesMaxSize, final Integer userScanMethod, final Integer usedCobra, final Integer usedAvira, final Integer usedClond, final Integer fastToFast, final Integer cpulimit, final String lessUser) {
        this.id = id;
        this.scanArchives = scanArchives;
        this.archivesDeep = archivesDeep;
        this.archivesMaxSize = archivesMaxSize;
        this.userScanMethod = userScanMethod;
        this.usedCobra = usedCobra;
        this.usedAvira = usedAvira;
        this.usedClond = usedClond;
        this.fastToFast = fastToFast;
        this.cpulimit = cpulimit;
        this.lessUser = lessUser;
    }

    /**
     * Builds the text from each getter in field order; null values print as "null", so an object
     * from the no-argument constructor prints "null" for all eleven fields.
     */
    public String toString() {
        return "VirusScanSetting(id=" + this.getId() + ", scanArchives=" + this.getScanArchives() + ", archivesDeep=" + this.getArchivesDeep() + ", archivesMaxSize=" + this.getArchivesMaxSize() + ", userScanMethod=" + this.getUserScanMethod() + ", usedCobra=" + this.getUsedCobra() + ", usedAvira=" + this.getUsedAvira() + ", usedClond=" + this.getUsedClond() + ", fastToFast=" + this.getFastToFast() + ", cpulimit=" + this.getCpulimit() + ", lessUser=" + this.getLessUser() + ")";
    }
}
