package com.torletia.cloud.core.model.param;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One entry of the dashboard's security status overview: icon, label, count, the card's name
 * (the type its details are asked with) and the page it links to.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class DashBoardImageResult {

    private String icon;

    private String label;

    private Long value;

    private String name;

    private String link;
}
