/*
 * Wraps a single tokenid string, with Lombok accessors and both constructors.
 */
package com.torletia.cloud.core.model.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LianRuanCallBackVO {

    private String tokenid;
}
