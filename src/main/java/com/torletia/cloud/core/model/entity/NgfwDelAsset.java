package com.torletia.cloud.core.model.entity;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A node withdrawn from the firewall, in the list "del_asset". ip may hold several addresses
 * joined by ","; time is in epoch seconds.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
public class NgfwDelAsset {

    private String ip;

    private Long time;
}
