package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * A dictionary entry: within a type (e.g. "lic", "task", "peripherals_status") a key and its value.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class Dictionary implements Serializable {
    private static final long serialVersionUID = 6254960831570217843L;

    private Integer id;

    private String type;

    private String key;

    private String value;
}
