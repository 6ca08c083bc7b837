package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * 病毒风险扫描信息: a virus found on a node (name and file path).
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class PerceiveVirusRisk implements Serializable {
    private static final long serialVersionUID = 4412086734125306081L;
    /**
     * 主键
     */
    private String id;
    /**
     * 病毒名称
     */
    private String name;
    /**
     * 文件路径
     */
    private String path;
    /**
     * 节点id
     */
    private String nodeId;
}
