package com.torletia.cloud.core.model.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Whether templates may be changed now: result false while the locked time period (time) is on.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class TemplateStatusDTO {
    private Boolean result;
    private String time;
}
