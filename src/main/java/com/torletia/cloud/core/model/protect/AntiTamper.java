/*
 * Records an anti-tamper event as a serializable CenterLog subtype, adding the source IP and its
 * location, a process with its MD5, ID, user and command line, a matching pprocess set, a process
 * tree, the operation and the affected file path. Timestamps, risk, node and group data come from
 * CenterLog. The class adds only plain getters and setters with no checks, so any of its fields
 * may be null.
 */
package com.torletia.cloud.core.model.protect;

public class AntiTamper extends CenterLog {

    /**
     * Fixed version ID keeps Java serialization of this subtype stable; changing it makes
     * previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -1848273071092239045L;
    private String ip;
    private String ip_location;
    private String process;
    private String process_md5;
    /**
     * Integer rather than int, so an unreported process ID stays null instead of defaulting to
     * zero.
     */
    private Integer process_id;
    private String process_user;
    private String process_command_line;

    /**
     * The pprocess fields repeat the process field set with the same types; unlike FileResponse,
     * this class also keeps pprocess_command_line and process_tree.
     */
    private String pprocess;
    private String pprocess_md5;
    private Integer pprocess_id;
    private String pprocess_user;
    private String pprocess_command_line;
    /**
     * Stored as one string; nothing here parses or checks its structure.
     */
    private String process_tree;

    private String operation;
    private String file_path;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp_location() {
        return ip_location;
    }

    public void setIp_location(String ip_location) {
        this.ip_location = ip_location;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getProcess_md5() {
        return process_md5;
    }

    public void setProcess_md5(String process_md5) {
        this.process_md5 = process_md5;
    }

    public Integer getProcess_id() {
        return process_id;
    }

    public void setProcess_id(Integer process_id) {
        this.process_id = process_id;
    }

    public String getProcess_user() {
        return process_user;
    }

    public void setProcess_user(String process_user) {
        this.process_user = process_user;
    }

    public String getProcess_command_line() {
        return process_command_line;
    }

    public void setProcess_command_line(String process_command_line) {
        this.process_command_line = process_command_line;
    }

    public String getPprocess() {
        return pprocess;
    }

    public void setPprocess(String pprocess) {
        this.pprocess = pprocess;
    }

    public String getPprocess_md5() {
        return pprocess_md5;
    }

    public void setPprocess_md5(String pprocess_md5) {
        this.pprocess_md5 = pprocess_md5;
    }

    public Integer getPprocess_id() {
        return pprocess_id;
    }

    public void setPprocess_id(Integer pprocess_id) {
        this.pprocess_id = pprocess_id;
    }

    public String getPprocess_user() {
        return pprocess_user;
    }

    public void setPprocess_user(String pprocess_user) {
        this.pprocess_user = pprocess_user;
    }

    public String getPprocess_command_line() {
        return pprocess_command_line;
    }

    public void setPprocess_command_line(String pprocess_command_line) {
        this.pprocess_command_line = pprocess_command_line;
    }

    public String getProcess_tree() {
        return process_tree;
    }

    public void setProcess_tree(String process_tree) {
        this.process_tree = process_tree;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }
}
