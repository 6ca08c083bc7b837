package com.torletia.cloud.core.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * Per node, whether its agent is to reset its registration information (reset 1).
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@TableName("regist_reset")
public class RegistReset implements Serializable {

    private static final long serialVersionUID = 5170958346915632117L;

    private String id;

    private String nodeId;

    private Integer reset;
}
