package com.torletia.cloud.core.model.entity;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A node announced to the firewall, in the list "new_asset". ip may hold several addresses joined
 * by ","; time is in epoch seconds.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
public class NgfwNewAsset {

    private String ip;

    private String name;

    private String os;

    private Integer status;

    private Long time;
}
