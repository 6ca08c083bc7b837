package com.torletia.cloud.core.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * Link between a label and a micro-isolation label rule: the nodes carrying the label get the rule.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@TableName("microisolation_label_ref")
public class MicroisolationLabelRef implements Serializable {

    private static final long serialVersionUID = 2917506645370813054L;

    private String id;

    private String labelId;

    private String microisolationLabelId;
}
