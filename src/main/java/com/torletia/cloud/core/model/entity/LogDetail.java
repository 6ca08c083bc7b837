package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * The handling suggestions of a protect-log event id, several joined by backticks.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class LogDetail implements Serializable {
    private static final long serialVersionUID = 7741590913626271985L;

    private Integer eventId;

    private String suggest;
}
