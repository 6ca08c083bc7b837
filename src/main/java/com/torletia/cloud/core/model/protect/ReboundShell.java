/*
 * Holds the process and parent process details of one event on top of CenterLog, with Lombok
 * generating its accessors and constructors.
 */
package com.torletia.cloud.core.model.protect;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ReboundShell extends CenterLog {

    private String process;
    private Integer process_id;
    private String process_user;
    private String process_command_line;

    private String pprocess;
    private Integer pprocess_id;


}
