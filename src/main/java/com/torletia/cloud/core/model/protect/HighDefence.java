/*
 * Holds one process-level event record on top of CenterLog: the IP and its location, the acting
 * process and its parent (name, MD5, ID, user, command line), the process tree, an operation and a
 * file path. Lombok supplies the getters and setters.
 */
package com.torletia.cloud.core.model.protect;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class HighDefence extends CenterLog {

	private static final long serialVersionUID = -5757940770670896691L;
	
	private String ip;
    private String ip_location;
    private String process;
    private String process_md5;
    /**
     * The process IDs are primitive ints, so an unset ID reads as 0 rather than null.
     */
    private int process_id;
    private String process_user;
    private String process_command_line;
    private String pprocess;
    private String pprocess_md5;
    private int pprocess_id;
    private String pprocess_user;
    private String pprocess_command_line;
    private String process_tree;
    private String operation;
    private String file_path;
    
}
