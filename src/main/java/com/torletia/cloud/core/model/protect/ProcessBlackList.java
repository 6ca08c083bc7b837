package com.torletia.cloud.core.model.protect;

import lombok.Getter;
import lombok.Setter;

/**
 * 进程黑名单
 */
@Getter
@Setter
public class ProcessBlackList extends CenterLog {
	
	/** 防止序列化异常 */
	private static final long serialVersionUID = 7564089209813297664L;

	/** 进程 */
	private String process;

	/** 进程MD5 */
	private String process_md5;

	/** 进程ID */
	private int    process_id;

	/** 进程用户 */
	private String process_user;

	/** 进程命令行 */
	private String process_command_line;

	/** 父进程 */
	private String pprocess;

	/** 父进程MD5 */
	private String pprocess_md5;

	/** 父进程ID */
	private int    pprocess_id;

	/** 父进程用户 */
	private String pprocess_user;

	/** 父进程命令行 */
	private String pprocess_command_line;

	/** 进程树 */
	private String process_tree;

	/** IP */
	private String ip;

	/** IP的地理位置 */
	private String ip_location;

}
