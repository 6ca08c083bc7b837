package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * 基线检查点 (table base_line_check_point): what the agent reports for it passes when it stands to
 * standard as matchoper says (=, !=, >, >=, <, <=; numbers compared as numbers); solution tells
 * how to mend it.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class BaseLineCheckPoint implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String solution;
    private String matchoper;
    private String standard;
}
