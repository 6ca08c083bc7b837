/*
 * Join row of table microisolation_label_remote_ref that links a micro-isolation label rule to a
 * label, so the nodes carrying that label add their addresses to the rule's remote addresses.
 */
package com.torletia.cloud.core.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * A label named as remote address of a micro-isolation label rule (远程地址-标签).
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@TableName("microisolation_label_remote_ref")
public class MicroisolationLabelRemoteRef implements Serializable {

    private static final long serialVersionUID = -6039542915230871140L;

    private String id;

    /**
     * The id of the MicroisolationLabel rule that this row extends.
     */
    private String microisolationLabelId;

    /**
     * The label whose nodes supply remote addresses to that rule.
     */
    private String labelId;
}
