package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ApiModel("报表设置")
@Getter
@Setter
@ToString
@NoArgsConstructor
public class ReportSettingVO {

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("收件邮箱")
    private List<String> email;

    @ApiModelProperty("执行时间")
    private TimeVO time;

    @ApiModelProperty("是否启用")
    private Boolean flag;

    @ApiModelProperty("报表类型")
    private Integer type;

    @ApiModelProperty("文件类型 0:WORD/1:PDF/2:HTML")
    private Integer fileType;

    /**
     * The setting shown while the tenant has none stored: off, daily at midnight, a Word file of
     * the default title, no recipients.
     */
    public void init() {
        this.title = "全网终端风险报告";
        this.email = new ArrayList<>();
        this.time = new TimeVO("day", new ArrayList<>(), "00:00:00");
        this.flag = false;
        this.type = 0;
        this.fileType = 0;
    }
}
