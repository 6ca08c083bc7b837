package com.torletia.cloud.core.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * A function module of the product; modules form a tree through parentId (0 for a top module) and
 * reach the licence roles through model_role_ref.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class Model implements Serializable {
    private static final long serialVersionUID = -2398745160985742310L;

    private Integer id;

    private String name;

    @TableField("`desc`")
    private String desc;

    private Integer parentId;
}
