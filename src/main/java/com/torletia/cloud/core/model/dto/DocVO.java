package com.torletia.cloud.core.model.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One log document for the store: the tenant (lessUser) whose index receives it and the document as
 * JSON text.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class DocVO {

    private String customer;

    private String data;
}
