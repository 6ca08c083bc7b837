/*
 * Records one virus detection on top of CenterLog: the device address, the acting process and its
 * parent, a process tree, the operation taken, and the detected file's path, hash and name. Unlike
 * its Lombok-based siblings, it writes plain getters and setters by hand and has only the implicit
 * no-argument constructor, so instances are filled field by field through setters.
 */
package com.torletia.cloud.core.model.protect;

/**
 * 病毒防护日志
 */
public class VirusProtectLog extends CenterLog {

	/**
	 * Kept fixed so that, when instances are serialized, adding or removing fields does not change
	 * the stream version and stop older data from being read.
	 */
	private static final long serialVersionUID = 5460709837780244591L;

	private String ip;// 设备ip
	private String ip_location;// 设备地址
	private String process;// 进程名称
	private String process_md5;// 进程md5
	/**
	 * A primitive int, so an unset id reads as 0 rather than null, unlike the Integer ids of the
	 * sibling classes.
	 */
	private int process_id;// 进程id
	private String process_user;// 进程用户
	private String process_command_line;// 进程命令行
	private String pprocess;// 父进程名称
	private String pprocess_md5;// 父进程md5
	/**
	 * Like process_id, this defaults to 0 when no parent id was set.
	 */
	private int pprocess_id;// 父进程id
	private String pprocess_user;// 父进程用户
	private String pprocess_command_line;// 父进程命令行
	private String process_tree;// 进程树
	private String operation;// 操作
	private String virus_path;// 病毒路径
	private String virus_md5;// 病毒md5
	private String virus_name;// 病毒名称

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * Accessor names keep the underscores, so property-based mappers see keys such as ip_location
	 * and process_md5.
	 */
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

	public int getProcess_id() {
		return process_id;
	}

	public void setProcess_id(int process_id) {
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

	/**
	 * Returns 0 when the parent id was never set, which callers cannot tell apart from a real id
	 * of 0.
	 */
	public int getPprocess_id() {
		return pprocess_id;
	}

	public void setPprocess_id(int pprocess_id) {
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

	public String getVirus_path() {
		return virus_path;
	}

	public void setVirus_path(String virus_path) {
		this.virus_path = virus_path;
	}

	public String getVirus_md5() {
		return virus_md5;
	}

	public void setVirus_md5(String virus_md5) {
		this.virus_md5 = virus_md5;
	}

	public String getVirus_name() {
		return virus_name;
	}

	public void setVirus_name(String virus_name) {
		this.virus_name = virus_name;
	}
}
