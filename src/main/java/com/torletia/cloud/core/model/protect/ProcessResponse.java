/*
 * Carries one process event on top of CenterLog: the process, its parent under the pprocess
 * prefix, an operation and a start time.
 */
package com.torletia.cloud.core.model.protect;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The generated all-args constructor takes only these twelve fields, in declaration order.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ProcessResponse extends CenterLog {
    private String process;
    private String process_name;
    private String process_md5;
    private Integer process_id;
    private String process_user;
    private String process_command_line;

    private String pprocess;
    private String pprocess_md5;
    private Integer pprocess_id;
    private String pprocess_user;

    private String operation;
    private Long start_time;
}
