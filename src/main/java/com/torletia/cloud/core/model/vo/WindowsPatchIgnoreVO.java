/*
 * Carries a list of ID strings and an Integer ignore value, with Lombok accessors and no-arg and
 * all-args constructors.
 */
package com.torletia.cloud.core.model.vo;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class WindowsPatchIgnoreVO {

    private List<String> ids;

    private Integer ignore;

}
