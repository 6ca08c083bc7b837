/*
 * Returns the outcome of uploading a forensic file: the record and task ids, the image path, the
 * original name, and whether a record already existed.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 屏幕水印 - 取证文件上传结果
 */
@ApiModel("屏幕水印 - 取证文件上传结果")
@Data
public class WaterMarkUploadFileResultVo {
    @ApiModelProperty(value = "取证记录编号")
    private String id;

    @ApiModelProperty(value = "图片路径")
    private String imagePath;

    @ApiModelProperty(value = "取证记录是否存在：true表示取证文件已存在；false表示取证文件不存在")
    private Boolean exists;

    /**
     * This is a boxed Integer, so it can stay null when exists is false, unlike the int status in
     * WaterMarkForensicVO.
     */
    @ApiModelProperty(value = "取证记录已存在的情况下，记录取证状态：1.待取证；2.成功；3.失败；4.自动取证中")
    private Integer forensicStatus;

    @ApiModelProperty(value = "源文件名")
    private String originalFileName;

    @ApiModelProperty(value = "取证任务编号")
    private String forensicTaskId;
}
