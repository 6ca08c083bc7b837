package com.torletia.cloud.core.model.param;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One row of a count grouped by node status: the status and the number of nodes with it.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
public class GroupResult {

    private String status;

    private Long num;
}
