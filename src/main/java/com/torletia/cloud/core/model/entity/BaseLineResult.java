package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * 基线检查结果 (table base_line_result): one check point of an item (itemId the policy, item its name,
 * its level and type) of a ploy checked on a node by a task: the value the agent reported
 * (resultStr) and whether it passed (result 1, else 0).
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class BaseLineResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String taskId;
    private String nodeId;
    private Integer ployId;
    private String itemId;
    private String item;
    private Integer level;
    private String type;
    private String pointId;
    private Integer result;
    private String resultStr;
}
