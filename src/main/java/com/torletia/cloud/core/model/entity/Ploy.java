package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * 基线策略 (table ploy): a root (parentId 0) is a protection level whose value is its check levels,
 * two characters each (ccps_level of the policies, as Utils.splitByTwoChar cuts it); its children
 * are the systems checked, whose value is the policies' targetId (the os type of the nodes: 0
 * Windows, 1 Linux).
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class Ploy implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;
    private Integer parentId;
    private String name;
    private String value;
    private String params;
}
