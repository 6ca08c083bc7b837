package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * 基线检查项 (table base_line_policy): an item of a system (targetId) at a check level (ccpsLevel),
 * with its risk level (1 to 9, BaseLineRiskEnum) and type (base_line_type). checkPointLogic is how
 * its check points decide it, comma separated: check point ids, "and", "or" and parentheses.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class BaseLinePolicy implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String targetId;
    private String ccpsLevel;
    private String checkPointLogic;
    private Integer level;
    private String type;
}
