/*
 * File event record extending CenterLog with process and pprocess details, the operation, and the
 * file's path, name, MD5, three Long times and an existence flag. Lombok generates the accessors
 * and constructors; the all-arguments constructor covers only the fields declared here, not those
 * of CenterLog.
 */
package com.torletia.cloud.core.model.protect;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class FileResponse extends CenterLog {
    private String process;
    private String process_md5;
    private Integer process_id;
    private String process_user;
    private String process_command_line;

    private String pprocess;
    private String pprocess_md5;
    private Integer pprocess_id;
    private String pprocess_user;

    private String operation;
    private String file_path;

    private String file_name;
    private String file_md5;
    private Long create_time;
    private Long last_modification_time;
    private Long delete_time;
    private Integer is_exist;
}
