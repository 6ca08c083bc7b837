package com.torletia.cloud.core.model.dto;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Load of the host the management platform runs on: usage percentages as text, network traffic
 * in readable sizes, database links, the current time and the run time.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
public class DashBoardPlatformDTO {

    private String cpu_used;

    private String mem_used;

    private String disk_used;

    private String input;

    private String output;

    private Integer db_link;

    private String time;

    private String day;
}
