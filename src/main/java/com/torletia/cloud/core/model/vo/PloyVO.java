/*
 * Wraps a single Integer id naming one limit-check policy, used as an element of a policy array.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ApiModel("极限检查策略数组对象")
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class PloyVO {

    private Integer id;
}
