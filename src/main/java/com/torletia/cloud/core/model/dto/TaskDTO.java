/*
 * Describes a periodic inspection task for the API: its categories, its target nodes or an
 * all-nodes flag, its schedule as a TimeVO, a note, and its creation and last-run times as
 * strings.
 */
package com.torletia.cloud.core.model.dto;

import com.torletia.cloud.core.model.vo.TimeVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.List;
import java.util.Map;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("定期巡检-任务")
public class TaskDTO {
    @ApiModelProperty("id")
    private String id;
    @ApiModelProperty("名字")
    private String name;
    @ApiModelProperty("任务类别")
    private List<String> type;
    @ApiModelProperty("终端，每项为{id, name}")
    private List<Map<String, String>> node;
    @ApiModelProperty("执行时间")
    private TimeVO time;
    @ApiModelProperty("备注")
    private String desc;
    /**
     * This is a boxed Boolean, so it is null when a client leaves it out, and callers must tell
     * null apart from false.
     */
    @ApiModelProperty("是否为全部终端")
    private Boolean flagAll;
    @ApiModelProperty("创建时间")
    private String create_time;
    @ApiModelProperty("最后一次执行时间，未执行时为空串")
    private String lastScanTime;
}
