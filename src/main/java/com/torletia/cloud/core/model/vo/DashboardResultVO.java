package com.torletia.cloud.core.model.vo;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One card of the dashboard: its label, name, count, icon and the page it links to (null for
 * none).
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
public class DashboardResultVO {

    private String label;

    private String name;

    private Long value;

    private String icon;

    private String link;
}
