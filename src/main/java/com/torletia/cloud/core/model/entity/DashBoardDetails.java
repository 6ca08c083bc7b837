package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One node's row of a dashboard card's details: the node and its count for the card.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class DashBoardDetails {

    private String ip;

    private String node_name;

    /**
     * linux or windows
     */
    private String os_type;

    private Integer count;
}
