/*
 * One weak application password found on a node: the account, the password itself, which
 * dictionary matched it and when it was last seen.
 */
package com.torletia.cloud.core.model.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("应用弱口令明细")
public class WeakPasswordAppDetail implements Serializable {
    private static final long serialVersionUID = -3307150924881262275L;

    @ApiModelProperty("终端id")
    private String nodeId;

    @ApiModelProperty("账号")
    private String user;

    @ApiModelProperty("弱口令")
    private String passWd;

    /**
     * 0 means the built-in dictionary matched and 1 the custom one.
     */
    @ApiModelProperty("命中字典 0-内置字典，1-自定义字典")
    private Integer hitDictionary;

    /**
     * Kept as a string rather than a Date, so its format is whatever the writer supplies.
     */
    @ApiModelProperty("最后发现时间")
    private String lastFindTime;
}
