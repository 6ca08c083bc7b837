/*
 * Groups the reminder mode for unfinished registrations, its hour interval and the list of
 * registration items into one Lombok-generated bean.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RegistManageConfigDTO {
    @ApiModelProperty("未登记完成的资产提醒登记的方式，0：不提醒，1：每次开机提醒，2：每隔N小时提醒一次，3：开机常驻提醒")
    private Integer noreg_notify;
    @ApiModelProperty("每隔多少小时提醒一次，仅对 noreg_notify 设置为 2 时才有意义")
    private Integer interval;
    /**
     * The item list has no API description. It is stored and returned by reference through the
     * generated accessors.
     */
    private List<RegistManageItemDTO> data;
}
