package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * A Linux driver (kernel module) of an uploaded driver package, kept in agent_update/ko (table
 * linux_drive).
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class LinuxDrive implements Serializable {

    private static final long serialVersionUID = -3071706128431365508L;

    private String id;

    /**
     * The path inside the package.
     */
    private String name;

    /**
     * As Utils.getPrintSize gives it.
     */
    private String size;

    /**
     * The version.txt of the package.
     */
    private String version;

    /**
     * Epoch milliseconds of the upload.
     */
    private Long time;

    private String md5;
}
