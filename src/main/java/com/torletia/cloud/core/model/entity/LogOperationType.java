package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * A operation-log type: a category (大类, parentId 0) or one of its types (小类, parentId = the category's
 * id); logType is the name the log documents carry. Equal when all fields are equal, so the
 * categories of several licences merge in a set.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class LogOperationType implements Serializable {
    private static final long serialVersionUID = -5166297037418622230L;

    private Integer id;

    private String logType;

    private Integer parentId;
}
