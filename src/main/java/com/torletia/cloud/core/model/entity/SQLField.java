package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One column of an XLS export (DownloadXLS): the property of the exported rows it shows, and its
 * title in the header row.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class SQLField {

    private String field;

    private String title;
}
