package com.torletia.cloud.common.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * An imported licence; another part of the product imports them, this program only reads them.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class Licenses implements Serializable {
    private static final long serialVersionUID = -2906139101534580187L;

    private String id;

    private String modelId;

    /**
     * How many agents the licence admits.
     */
    private Integer agentCount;

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String endTime;
}
